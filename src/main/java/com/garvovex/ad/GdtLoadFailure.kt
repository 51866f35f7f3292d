/*
 * Turns a load failure into the next chain step. It logs without the code, then passes the code
 * and message tagged "gdt".
 */
package com.garvovex.ad

import android.util.Log

private class GdtLoadFailure(
    private val loadNext: (String, Int?, String?) -> Unit,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        Log.i(AdLog.TAG, "${AdLog.TAG} 广点通加载失败，尝试下一个")
        loadNext.invoke("gdt", code, message)
    }
}
