/*
 * Turns GDT's start outcome into one Boolean for onResult, true on success and false on failure,
 * each logged first.
 */
package com.garvovex.ad

import android.util.Log
import com.qq.e.comm.managers.GDTAdSdk

/**
 * Reports whether GDT started.
 */
class GdtStartListener(val onResult: (Boolean) -> Unit) : GDTAdSdk.OnStartListener {
    override fun onStartSuccess() { Log.i(AdManager.TAG, "GDTAdSdk onStartSuccess"); onResult(true) }
    override fun onStartFailed(e: Exception?) { Log.i(AdManager.TAG, "GDTAdSdk onStartFailed ${e?.message}"); onResult(false) }
}
