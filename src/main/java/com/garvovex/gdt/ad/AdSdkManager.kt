package com.garvovex.gdt.ad

import android.app.Application

/**
 * Shared state of the ad engine: the app, the log tag and which ad kinds may load.
 */
object AdSdkManager {
    // Java callers reach the object through this field
    @JvmField
    val instance: AdSdkManager = this

    val TAG: String = "AdSdkManager"

    var application: Application? = null

    var interstitial: Boolean = false

    var showVideo: Boolean = false
}
