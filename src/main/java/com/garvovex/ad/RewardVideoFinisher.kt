/*
 * Gives reward-video callers a single static finish step for the Oppo-side RewardVideoAd. It
 * releases the ad and passes the final code and message to onResult.
 */
package com.garvovex.ad

import com.heytap.msp.mobad.api.ad.RewardVideoAd
import kotlin.jvm.internal.Ref

abstract class RewardVideoFinisher {
    companion object {
        // Runs only once: releases the ad and reports the result
        @JvmStatic
        fun finishRewardAd(
            shownFlag: Ref.BooleanRef,
            adRef: Ref.ObjectRef<RewardVideoAd?>,
            onResult: (Int?, String?) -> Unit,
            code: Int?,
            message: String?
        ) {
            // The flag is set before onResult runs, so a second finish call made from inside
            // onResult does nothing. Clearing adRef stops any later destroy on the same ad.
            if (!shownFlag.element) { shownFlag.element = true; adRef.element?.destroyAd(); adRef.element = null; onResult(code, message) }
        }
    }
}
