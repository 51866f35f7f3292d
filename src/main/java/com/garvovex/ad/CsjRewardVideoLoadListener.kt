/*
 * Loads and plays a CSJ reward video and reports the outcome. An error goes to onFailCallback.
 * When the cached ad finishes, onResultCallback receives doneFlag, which records whether the
 * reward arrived. rewardedFlag is the once-only guard shared by the error and finish paths. The ad
 * is shown when it is cached, not when onRewardVideoAdLoad fires.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlin.jvm.internal.Ref

class CsjRewardVideoLoadListener(
    val rewardedFlag: Ref.BooleanRef,
    val onFailCallback: (Int?, String?) -> Unit,
    val doneFlag: Ref.BooleanRef,
    val activity: Activity?,
    val onResultCallback: (Boolean) -> Unit,
) : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String?) {
        Log.e(AdManager.TAG, "$code   $message")
        // Despite its name, rewardedFlag only guards delivery. It is set by whichever of error or
        // finish comes first, so the other path is then skipped.
        if (!rewardedFlag.element) {
            rewardedFlag.element = true
            onFailCallback.invoke(code, message)
        }
    }

    override fun onRewardVideoCached() {
        Log.i(AdManager.TAG, "RewordVideoHelper1 csj onRewardVideoCached")
    }

    override fun onRewardVideoCached(rewardAd: TTRewardVideoAd?) {
        Log.i(AdManager.TAG, "RewordVideoHelper1 csj onRewardVideoCached")
        // Reset before the ad is shown, so only this playback can set it. The first lambda below
        // sets it to true, and the second reports its value once under the rewardedFlag guard.
        doneFlag.element = false
        rewardAd?.setRewardAdInteractionListener(
            CsjRewardInteractionListener(
                { doneFlag.element = true },
                {
                    if (!rewardedFlag.element) {
                        rewardedFlag.element = true
                        onResultCallback.invoke(doneFlag.element)
                    }
                },
            ),
        )
        // With a null activity the listener is still attached, but the ad is never shown, so no
        // result comes from this path.
        if (activity != null && rewardAd != null) {
            rewardAd.showRewardVideoAd(activity)
        }
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        Log.i(AdManager.TAG, "RewordVideoHelper1 csj onRewardVideoAdLoad")
    }
}
