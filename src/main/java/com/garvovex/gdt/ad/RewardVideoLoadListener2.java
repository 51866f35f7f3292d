/*
 * The Mimo counterpart of RewardVideoLoadListener. It takes the ad from the loader's rewardVideoAd
 * field instead of from a callback argument, and reports through BooleanCallback and
 * FailedCallback rather than Kotlin functions.
 */
package com.garvovex.gdt.ad;

import android.app.Activity;
import android.util.Log;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import callback.BooleanCallback;
import callback.FailedCallback;

/**
 * Shows the Mimo rewarded video once it has loaded. A load failure runs failed; closing runs
 * succeed with whether the video was watched to the end.
 */
public final class RewardVideoLoadListener2 implements RewardVideoAd.RewardVideoLoadListener {

    public final RewardAdLoader loader;
    public final Activity activity;
    public final BooleanCallback succeed;
    public final FailedCallback failed;

    public RewardVideoLoadListener2(RewardAdLoader loader, Activity activity, BooleanCallback succeed,
                                    FailedCallback failed) {
        this.loader = loader;
        this.activity = activity;
        this.succeed = succeed;
        this.failed = failed;
    }

    @Override
    public void onAdLoadSuccess() {
        Log.i(AdSdkManager.instance.getTAG(), "RewordVideoHelper xm onAdLoadSuccess");
        // The load callback carries no ad, so the loader's field must be set by the time loading
        // succeeds. A null field, or a finishing activity, runs failed instead of showing.
        if (loader.rewardVideoAd == null || activity.isFinishing()) {
            failed.invoke();
            return;
        }
        loader.rewardVideoAd.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
                Log.i(AdSdkManager.instance.getTAG(), "RewordVideoHelper xm onAdPresent");
            }

            @Override
            public void onVideoComplete() {
                // This is the same loader flag the CSJ listener sets, and onAdDismissed reads it
                // back.
                loader.setComplete(true);
            }

            @Override
            public void onAdDismissed() {
                // Dismissal runs succeed whether or not the video finished; the flag tells which.
                succeed.invoke(loader.complete);
            }
        });
    }

    @Override
    public void onAdLoadFailed(int errorCode, String errorMsg) {
        Log.i(AdSdkManager.instance.getTAG(), "RewordVideoHelper xm onAdLoadFailed " + errorCode + " " + errorMsg);
        failed.invoke();
    }
}
