/* Stand-in for the Audience Network SDK, which no registry serves: the members this app calls; an ad never fills. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /**
     * Has an empty body, whereas the SDK's call starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
