package com.garvovex.gdt.ad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Holds the loaded interstitial until it closes.
 */
public final class InterstitialAdHelper {

    public TTFullScreenVideoAd csjFullScreenAd;

    /**
     * Drops the loaded ad; calling it again does nothing.
     */
    public final void destroyAds() {
        csjFullScreenAd = null;
    }
}
