/*
 * Load-stage listener for a Huawei reward ad. It shows the ad once it is loaded and the activity
 * is alive. Every failure goes through RewardAdDestroyHelper.destroyRewardAndInvoke with the
 * shared finishedFlag and rewardAdRef. Each failure cause gets its own negative code: -997 for a
 * load failure, -9997 for a finishing activity, -9998 for a not-ready ad. The SDK error code
 * appears only in the message text.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener
import com.garvovex.ad.AdManager.TAG
import kotlin.jvm.internal.Ref

class RewardLoadListener(
    private val rewardAdRef: Ref.ObjectRef<RewardAd?>,
    private val activity: Activity?,
    private val finishedFlag: Ref.BooleanRef,
    private val onFailed: (Int?, String?) -> Unit
) : RewardAdLoadListener() {
    override fun onRewardAdFailedToLoad(errorCode: Int) {
        super.onRewardAdFailedToLoad(errorCode)
        Log.i(TAG, "RewordVideoHelper hw onRewardAdFailedToLoad $errorCode")
        RewardAdDestroyHelper.destroyRewardAndInvoke(
            finishedFlag,
            rewardAdRef,
            onFailed,
            -997,
            "onRewardAdFailedToLoad $errorCode"
        )
    }

    override fun onRewardedLoaded() {
        super.onRewardedLoaded()
        Log.i(TAG, "RewordVideoHelper hw onRewardedLoaded")
        // A load callback with no ready ad is treated as a failure rather than shown.
        if (rewardAdRef.element?.isLoaded == true) {
            // A null activity leads to neither showing nor reporting, so onFailed is never called
            // for that case.
            activity?.let { act -> 
                if (!act.isFinishing && !act.isDestroyed) rewardAdRef.element?.show(act)
                else RewardAdDestroyHelper.destroyRewardAndInvoke(finishedFlag, rewardAdRef, onFailed, -9997, "hw activity finishing")
            }
        } else {
            RewardAdDestroyHelper.destroyRewardAndInvoke(
                finishedFlag,
                rewardAdRef,
                onFailed,
                -9998,
                "hw ad not loaded"
            )
        }
    }
}
