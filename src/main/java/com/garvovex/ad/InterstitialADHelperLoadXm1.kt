/*
 * Failure callback: logs an info message tagged with AdLog.TAG, then invokes loadNext so the chain
 * continues.
 */
package com.garvovex.ad

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class InterstitialADHelperLoadXm1(
    private val loadNext: Function0<Unit>
) : Function0<Unit>, Lambda<Unit>(0) {

    override fun invoke() {
        val adLog = AdLog
        val message = "${adLog.TAG} 小米加载失败，尝试下一个"
        Log.i(adLog.TAG, message)
        loadNext.invoke()
    }

}
