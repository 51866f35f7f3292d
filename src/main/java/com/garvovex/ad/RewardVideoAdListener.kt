/*
 * Playback listener for a Huawei reward ad that decides whether the user earned the reward and
 * reports it once on close. rewardedFlag becomes true through onRewarded, onRewardAdCompleted, or
 * a close at least 35000 ms after startTime. finishedFlag, shared with the load listener, makes
 * sure only one of onResult or onFailed runs.
 */
package com.garvovex.ad

import android.os.SystemClock
import android.util.Log
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdListener
import com.garvovex.ad.AdManager.TAG
import kotlin.jvm.internal.Ref

class RewardVideoAdListener(
    private val rewardedFlag: Ref.BooleanRef,
    private val startTime: Long,
    private val finishedFlag: Ref.BooleanRef,
    private val onResult: (Boolean) -> Unit,
    private val rewardAdRef: Ref.ObjectRef<RewardAd?>,
    private val onFailed: (Int?, String?) -> Unit
) : RewardAdListener {
    override fun onRewarded(reward: Reward?) {
        Log.i(TAG, "RewordVideoHelper1 hw onRewarded")
        rewardedFlag.element = true
    }

    override fun onRewardAdCompleted() {
        rewardedFlag.element = true
        Log.i(TAG, "RewordVideoHelper1 hw onRewardAdCompleted ${rewardedFlag.element}")
    }

    override fun onRewardAdFailedToLoad(errorCode: Int) {
        Log.i(TAG, "RewordVideoHelper1 hw onRewardAdFailedToLoad  $errorCode")
        // Unlike RewardLoadListener, the raw SDK error code is passed to onFailed here.
        RewardAdDestroyHelper.destroyRewardAndInvoke(
            finishedFlag,
            rewardAdRef,
            onFailed,
            errorCode,
            "onRewardAdFailedToLoad $errorCode"
        )
    }

    override fun onRewardAdOpened() { Log.i(TAG, "RewordVideoHelper1 hw onRewardAdOpened") }
    override fun onRewardAdStarted() { Log.i(TAG, "RewordVideoHelper1 hw onRewardAdStarted") }
    override fun onRewardAdClosed() {
        // startTime must come from SystemClock.uptimeMillis for this difference to be meaningful.
        val now = SystemClock.uptimeMillis()
        // Example: started at 10000, closed at 46000 gives 36000, so the reward is granted even
        // without onRewarded.
        if (now - startTime >= 35000) { rewardedFlag.element = true }
        Log.i(TAG, "RewordVideoHelper1 hw onRewardAdClosed  ${rewardedFlag.element}")
        val r = rewardedFlag.element
        if (!finishedFlag.element) {
            finishedFlag.element = true
            // The result is delivered before the ad is destroyed and its reference cleared.
            onResult(r)
            rewardAdRef.element?.destroy()
            rewardAdRef.element = null
        }
    }

    override fun onRewardAdLoaded() { Log.i(TAG, "RewordVideoHelper1 hw onRewardAdLoaded") }
    override fun onRewardAdLeftApp() { Log.i(TAG, "RewordVideoHelper1 hw onRewardAdLeftApp") }
}
