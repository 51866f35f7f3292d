/*
 * Ties one CSJ rewarded-video request to a RewardAdLoader, whose complete flag carries the
 * watched-to-end result from onVideoComplete to onAdClose. Showing waits for the cached callback
 * that carries the ad, not the load callback. A load error, a null ad or a finishing activity runs
 * failed.
 */
package com.garvovex.gdt.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shows the CSJ rewarded video once it is cached. A load error runs failed; closing runs succeed
 * with whether the video was watched to the end.
 */
public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    public final RewardAdLoader loader;
    public final Activity activity;
    public final String csjPosId;
    public final Function1<Boolean, Unit> succeed;
    public final Function0<Unit> failed;

    public RewardVideoLoadListener(RewardAdLoader loader, Activity activity, String csjPosId,
                                   Function1<Boolean, Unit> succeed, Function0<Unit> failed) {
        this.loader = loader;
        this.activity = activity;
        this.csjPosId = csjPosId;
        this.succeed = succeed;
        this.failed = failed;
    }

    @Override
    public void onError(int code, String message) {
        Log.i(AdSdkManager.instance.getTAG(), "RewordVideoHelper csj " + csjPosId + " onError " + code + "  " + message);
        failed.invoke();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The ad is not shown here; it is only shown from onRewardVideoCached(ad), once the SDK
        // reports it cached.
        Log.i(AdSdkManager.instance.getTAG(), "RewordVideoHelper csj onRewardVideoAdLoad");
    }

    /**
     * This cached callback carries no ad, so nothing can be shown from it.
     */
    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        Log.i(AdSdkManager.instance.getTAG(), "RewordVideoHelper csj onRewardVideoCached");
        if (ad == null || activity.isFinishing()) {
            failed.invoke();
            return;
        }
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(AdSdkManager.instance.getTAG(), "RewordVideoHelper csj onAdShow");
            }

            @Override
            public void onVideoComplete() {
                // The flag is stored on the loader, where onAdClose reads it back. Closing before
                // the end never calls this, so the flag is not set on that path.
                loader.setComplete(true);
            }

            @Override
            public void onAdClose() {
                Log.i(AdSdkManager.instance.getTAG(), "RewordVideoHelper csj onAdClose " + loader.complete);
                // Closing always runs succeed, finished or not; the flag, not the choice of
                // callback, says whether the video played to the end.
                succeed.invoke(loader.complete);
            }
        });
        // The interaction listener is attached before showing, so the show and close events reach
        // it.
        ad.showRewardVideoAd(activity);
    }
}
