/* Stand-in for the Audience Network SDK, which no registry serves: the members this app calls; an ad never fills. */
package com.facebook.ads;

import android.content.Context;

/** A native banner ad; with no ad network here, every load ends in "No fill". */
public final class NativeBannerAd {
    public NativeBannerAd(Context context) {
    }

    public void loadAd(NativeAdListener listener) {
        // Fails before loadAd returns; the SDK loads over the network and reports later.
        listener.onError(this, "No fill");
    }
}
