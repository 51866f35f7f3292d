/*
 * Success callback: logs an info message tagged with AdLog.TAG, then reports success by calling
 * succeedInvoke with true.
 */
package com.garvovex.ad

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class InterstitialADHelperLoadGdt2(
    private val succeedInvoke: Function1<Boolean, Unit>
) : Function0<Unit>, Lambda<Unit>(0) {

    override fun invoke() {
        val adLog = AdLog
        val message = "${adLog.TAG} 广点通展示成功"
        Log.i(adLog.TAG, message)
        succeedInvoke.invoke(true)
    }

}
