/* Stand-in for the Audience Network SDK, which no registry serves: the members this app calls; an ad never fills. */
package com.facebook.ads;

/** Told when a native banner fails to load. */
public interface NativeAdListener {
    /**
     * The SDK's onError takes an Ad and an AdError instead.
     */
    void onError(NativeBannerAd ad, String error);
}
