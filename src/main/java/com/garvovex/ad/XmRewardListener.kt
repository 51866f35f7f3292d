package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.miui.zeus.mimo.sdk.RewardVideoAd
import kotlin.jvm.internal.Ref

/**
 * The Mimo rewarded video's load and show listener: shows the ad once loaded; on dismiss reports
 * whether it was watched, on a load failure moves on through onFail. finishedFlag lets only the
 * first of them run.
 */
class XmRewardListener(
    val activity: Activity,
    val onResult: (Boolean) -> Unit,
    val onFail: (Int?, String?) -> Unit,
    val rewardedFlag: Ref.BooleanRef,
    val finishedFlag: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<RewardVideoAd?>,
) : RewardVideoAd.RewardVideoLoadListener, RewardVideoAd.RewardVideoInteractionListener {
    override fun onAdLoadSuccess() {
        Log.i(AdManager.TAG, "RewordVideoHelper1 xm onAdLoadSuccess")
        if (!activity.isFinishing && !activity.isDestroyed) adRef.element?.showAd(activity, this)
        else if (!finishedFlag.element) {
            finishedFlag.element = true
            adRef.element?.destroy()
            adRef.element = null
            onResult(false)
        }
    }

    override fun onAdLoadFailed(errorCode: Int, errorMsg: String?) {
        Log.i(AdManager.TAG, "RewordVideoHelper1 xm onAdLoadFailed $errorCode $errorMsg")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            adRef.element?.destroy()
            adRef.element = null
            onFail(errorCode, errorMsg)
        }
    }

    override fun onAdPresent() { Log.i(AdManager.TAG, "RewordVideoHelper1 xm onAdPresent") }
    override fun onVideoComplete() { rewardedFlag.element = true }

    override fun onAdDismissed() {
        Log.i(AdManager.TAG, "RewordVideoHelper1 xm onAdDismissed ${rewardedFlag.element}")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            onResult(rewardedFlag.element)
            adRef.element?.destroy()
            adRef.element = null
        }
    }
}
