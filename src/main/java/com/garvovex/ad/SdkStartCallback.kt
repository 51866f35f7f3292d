/*
 * Maps CSJ's start outcome to onResult, true on success and false on failure, after logging code
 * and message.
 */
package com.garvovex.ad

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Reports whether CSJ started.
 */
class SdkStartCallback(val onResult: (Boolean) -> Unit) : TTAdSdk.Callback {
    override fun success() { Log.i(AdManager.TAG, "TTAdSdk start success"); onResult(true) }
    override fun fail(code: Int, msg: String?) { Log.i(AdManager.TAG, "TTAdSdk start fail $code $msg"); onResult(false) }
}
