/*
 * Steers one GDT rewarded video through Ref cells it shares with its creator: adRef gives the ad
 * to show, and rewardedFlag records a reward. finishedFlag lets close and error report only once
 * between them, with adRef cleared before reporting.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

/**
 * The GDT rewarded video's listener: shows the ad once loaded; on close reports whether it was
 * rewarded, on error moves on through onFail. finishedFlag lets only the first of them run.
 */
class DelayedTask(
    val activity: Activity,
    val onResult: (Boolean) -> Unit,
    val onFail: (Int?, String?) -> Unit,
    val rewardedFlag: Ref.BooleanRef,
    val finishedFlag: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<RewardVideoAD?>,
) : RewardVideoADListener {
    override fun onADLoad() {
        Log.i(AdManager.TAG, "RewordVideoHelper1 gdt onADLoad")
        // With the activity finishing or destroyed, the ad is not shown and nothing is reported
        // here.
        if (!activity.isFinishing && !activity.isDestroyed) adRef.element?.showAD(activity)
    }

    override fun onADShow() { Log.i(AdManager.TAG, "RewordVideoHelper1 gdt onADShow") }
    /**
     * A reward event or a full view each sets the flag, and onADClose reports it; e.g. a video
     * closed early with neither event gives false.
     */
    override fun onReward(map: Map<String, Any>?) { rewardedFlag.element = true }
    override fun onVideoComplete() { rewardedFlag.element = true }

    override fun onADClose() {
        Log.i(AdManager.TAG, "RewordVideoHelper1 gdt onADClose ${rewardedFlag.element}")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            adRef.element = null
            onResult(rewardedFlag.element)
        }
    }

    override fun onError(err: AdError?) {
        Log.i(AdManager.TAG, "RewordVideoHelper1 gdt onError ${err?.errorCode} ${err?.errorMsg}")
        if (!finishedFlag.element) {
            finishedFlag.element = true
            adRef.element = null
            onFail(err?.errorCode, err?.errorMsg)
        }
    }
}
