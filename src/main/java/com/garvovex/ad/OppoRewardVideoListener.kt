/*
 * Drives an OPPO reward video. The ad is shown as soon as it loads. A reward or a completed
 * playback sets rewardedFlag. Closing the video or its landing page reports that flag once, then
 * destroys and clears the ad. Load and play failures go to RewardVideoFinisher with the same
 * doneFlag and adRef, so the close and failure paths share one guard.
 */
package com.garvovex.ad

import com.heytap.msp.mobad.api.ad.RewardVideoAd
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener
import kotlin.jvm.internal.Ref

class OppoRewardVideoListener(
    val onResultCallback: (Boolean) -> Unit,
    val onFailCallback: (Int?, String?) -> Unit,
    val rewardedFlag: Ref.BooleanRef,
    val doneFlag: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<RewardVideoAd?>,
) : IRewardVideoAdListener {
    override fun onAdFailed(errorCode: Int, errorMsg: String?) {
        RewardVideoFinisher.finishRewardAd(doneFlag, adRef, onFailCallback, errorCode, errorMsg)
    }

    override fun onAdFailed(errorMsg: String?) {
        // This overload has no code, so the fixed value -999 is passed along with the message.
        RewardVideoFinisher.finishRewardAd(doneFlag, adRef, onFailCallback, -999, errorMsg)
    }

    override fun onAdSuccess() {
        (adRef.element as RewardVideoAd?)?.showAd()
    }

    override fun onAdClick(v: Long) {}
    /**
     * Reward and onVideoPlayComplete both set the flag to true. Nothing in this class resets it.
     */
    override fun onReward(vararg args: Any?) {
        rewardedFlag.element = true
    }

    override fun onLandingPageOpen() {}
    override fun onLandingPageClose() {
        // Either close path may come first, and doneFlag turns the second into a no-op. Example:
        // onReward, then onVideoPlayClose, calls onResultCallback(true). A later
        // onLandingPageClose then does nothing. The callback runs before the ad is destroyed.
        if (!doneFlag.element) {
            doneFlag.element = true
            onResultCallback.invoke(rewardedFlag.element)
            (adRef.element as RewardVideoAd?)?.destroyAd()
            adRef.element = null
        }
    }

    override fun onVideoPlayStart() {}
    override fun onVideoPlayError(msg: String?) {
        RewardVideoFinisher.finishRewardAd(doneFlag, adRef, onFailCallback, -999, msg)
    }

    override fun onVideoPlayComplete() {
        rewardedFlag.element = true
    }

    override fun onVideoPlayClose(v: Long) {
        if (!doneFlag.element) {
            doneFlag.element = true
            onResultCallback.invoke(rewardedFlag.element)
            (adRef.element as RewardVideoAd?)?.destroyAd()
            adRef.element = null
        }
    }
}
