package com.garvovex.edit.music.ad

import android.app.Activity

// Other names the screens give the ad engine and its interface
typealias AdEngine = AdControl
typealias GdtControl = GdtEngine
typealias DefaultAdControl = GdtEngine
typealias AdManager = GdtEngine

/**
 * The interstitial with no callbacks set.
 */
fun AdControl.createInterstitial(activity: Activity) = createInterstitial(activity) {}
