package com.garvovex.edit.music.ad

/**
 * The app's ad switch and its CSJ slot ids. The ids are placeholders, like the app ids in
 * GdtEngine: a non-empty id lets each gate load and show its ad, and an empty one makes the engine
 * report success without an ad.
 */
object AdConfig {
    // Off: no ad SDK starts and every gate reports success at once
    @JvmStatic
    var loadAd: Boolean = true

    var splashCsjAd: String = "YOUR_CSJ_SPLASH_ID"

    var interstitialCsjAd: String = "YOUR_CSJ_INTERSTITIAL_ID"

    var videoCsjAd: String = "YOUR_CSJ_VIDEO_ID"
}
