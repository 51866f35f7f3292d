/*
 * Logs a successful show, then passes the result flag unchanged to succeedInvoke.
 */
package com.garvovex.ad

import android.util.Log

private class GdtShowSucceed(
    private val succeedInvoke: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 广点通展示成功")
        succeedInvoke.invoke(result)
    }
}
