/*
 * Finishes a Huawei reward ad at most once per flag. The first call sets the flag, destroys and
 * clears the ad, then passes the code and message to the callback. Later calls with the same flag
 * return immediately.
 */
package com.garvovex.ad

import com.huawei.hms.ads.reward.RewardAd
import kotlin.jvm.internal.Ref

object RewardAdDestroyHelper {
    @JvmStatic
    fun destroyRewardAndInvoke(
        finishedFlag: Ref.BooleanRef,
        adRef: Ref.ObjectRef<RewardAd?>,
        callback: (Int?, String?) -> Unit,
        code: Int?,
        message: String?,
    ) {
        if (finishedFlag.element) return
        finishedFlag.element = true
        (adRef.element as RewardAd?)?.destroy()
        adRef.element = null
        // Runs after the cleanup, so the callback already sees adRef as null.
        callback.invoke(code, message)
    }
}
