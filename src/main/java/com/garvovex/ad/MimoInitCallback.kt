/*
 * Maps the Mimo SDK's init outcome to statusStart, true on success and false on failure, after
 * logging code and message.
 */
package com.garvovex.ad

import android.util.Log
import com.miui.zeus.mimo.sdk.MimoSdk

/**
 * Reports whether the Mimo SDK started.
 */
class MimoInitCallback(val statusStart: (Boolean) -> Unit) : MimoSdk.InitCallback {
    override fun success() { Log.i(AdManager.TAG, "MimoSdk success"); statusStart(true) }
    override fun fail(code: Int, msg: String?) { Log.i(AdManager.TAG, "MimoSdk fail $code $msg"); statusStart(false) }
}
