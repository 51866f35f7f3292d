/*
 * Logs a successful show, then passes the result flag unchanged to succeedInvoke.
 */
package com.garvovex.ad

import android.util.Log

private class XmShowSucceed(
    private val succeedInvoke: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 小米展示成功")
        succeedInvoke.invoke(result)
    }
}
