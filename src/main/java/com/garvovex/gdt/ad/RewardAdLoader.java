/*
 * Loads a reward video ad through the RewardVideoAd class and keeps at most one instance in
 * rewardVideoAd. Each loadRewardAd call first releases any earlier ad with destroyAd, then starts
 * a new load. The result goes to a RewardVideoLoadListener2 built from this loader, the activity
 * and both callbacks.
 */
package com.garvovex.gdt.ad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import callback.BooleanCallback;
import callback.FailedCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * 激励广告加载控制
 */

public final class RewardAdLoader {

    public RewardVideoAD gdtRewardVideoAd;

    public RewardVideoAd rewardVideoAd;

    /**
     * Starts false and is changed only through setComplete; neither loadRewardAd nor destroyAd
     * resets it.
     */
    public boolean complete = false;

    public final void setComplete(boolean complete) {
        this.complete = complete;
    }

    public final void destroyAd(){
        if (rewardVideoAd != null){
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }

    // 加载广告
    public final void loadRewardAd(Activity activity, String miId, String csj,
                                   BooleanCallback succeed,
                                   FailedCallback failed){
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(miId, "miId");
        Intrinsics.checkNotNullParameter(csj, "csj");
        Intrinsics.checkNotNullParameter(succeed, "succeed");
        Intrinsics.checkNotNullParameter(failed, "failed");

        // Runs before the new instance is created, so a previously loaded ad is destroyed and not
        // left behind.
        destroyAd();
        rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.loadAd(miId,  new RewardVideoLoadListener2(this,activity,succeed,failed));
    }
}
