/*
 * Turns a network's load failure into the next chain step. It logs the code and message, then
 * passes them on tagged "csj".
 */
package com.garvovex.ad

import android.util.Log

private class CsjLoadFailure(
    private val loadNext:
    (String, Int?, String?) -> Unit,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 穿山甲加载失败，尝试下一个 $code $message")
        loadNext.invoke("csj", code, message)
    }
}
