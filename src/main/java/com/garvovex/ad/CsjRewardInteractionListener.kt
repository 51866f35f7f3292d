package com.garvovex.ad

import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Events of a shown CSJ rewarded video: onComplete when it has been watched to the end, onClose when
 * it closes.
 */
class CsjRewardInteractionListener(
    val onComplete: () -> Unit,
    val onClose: () -> Unit,
) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() { Log.i(AdManager.TAG, "RewordVideoHelper1 csj onAdShow") }
    override fun onVideoComplete() { Log.i(AdManager.TAG, "RewordVideoHelper1 csj onVideoComplete"); onComplete() }
    override fun onAdClose() { Log.i(AdManager.TAG, "RewordVideoHelper1 csj onAdClose"); onClose() }
}
