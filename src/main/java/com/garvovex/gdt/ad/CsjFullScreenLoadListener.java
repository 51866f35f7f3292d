/*
 * Connects one CSJ full-screen load request to the shared InterstitialAdHelper. A load error, a
 * null ad, a finishing activity and the ad's close each call destroyAds. A successful load stores
 * the ad in the helper before showing it on the activity given here.
 */
package com.garvovex.gdt.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Loads the CSJ full-screen interstitial into the helper and shows it at once; the helper lets go
 * of it when it closes or fails.
 */
public final class CsjFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final InterstitialAdHelper helper;
    public final Activity activity;
    public final String csjPosId;

    /**
     * The activity both gates the show, through isFinishing, and hosts the shown ad.
     */
    public CsjFullScreenLoadListener(InterstitialAdHelper helper, Activity activity, String csjPosId) {
        this.helper = helper;
        this.activity = activity;
        this.csjPosId = csjPosId;
    }

    @Override
    public void onError(int code, String message) {
        Log.i(AdSdkManager.instance.getTAG(), "InterstitialAdHelper csj " + csjPosId + " onError " + code + "  " + message);
        helper.destroyAds();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        Log.i(AdSdkManager.instance.getTAG(), "InterstitialAdHelper csj onFullScreenVideoAdLoad");
        // Showing needs a live activity, so a null ad or a finishing one ends the request the same
        // way a load error does.
        if (ad == null || activity.isFinishing()) {
            helper.destroyAds();
            return;
        }
        // The ad is stored before the listener is attached and before it is shown, so the helper
        // holds it for the whole time it is on screen, until onAdClose clears it.
        helper.csjFullScreenAd = ad;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(AdSdkManager.instance.getTAG(), "InterstitialAdHelper csj onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                Log.i(AdSdkManager.instance.getTAG(), "InterstitialAdHelper csj onAdClose");
                helper.destroyAds();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // The ad is shown right away on load, and the video-cached callbacks below stay empty, so
        // showing never waits for caching.
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
