/*
 * Turns a load failure into the next chain step. It logs, then passes the code and message tagged
 * "xm".
 */
package com.garvovex.ad

import android.util.Log

private class XmLoadFailure(
    private val loadNext: (String, Int?, String?) -> Unit,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 小米加载失败，尝试下一个")
        loadNext.invoke("xm", code, message)
    }
}
