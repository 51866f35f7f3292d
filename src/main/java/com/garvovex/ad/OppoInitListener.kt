/*
 * Maps the OPPO ad SDK's init outcome to statusStart, true on success and false on failure,
 * logging the failure reason first.
 */
package com.garvovex.ad

import android.util.Log
import com.heytap.msp.mobad.api.listener.IInitListener

/**
 * Reports whether the OPPO ad SDK started.
 */
class OppoInitListener(val statusStart: (Boolean) -> Unit) : IInitListener {
    override fun onSuccess() { Log.i(AdManager.TAG, "MobAdManager onSuccess"); statusStart(true) }
    override fun onFailed(reason: String?) { Log.i(AdManager.TAG, "MobAdManager onFailed $reason"); statusStart(false) }
}
