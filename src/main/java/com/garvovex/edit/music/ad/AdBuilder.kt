package com.garvovex.edit.music.ad

import com.garvovex.gdt.ad.InterstitialAdHelper

/**
 * The callbacks a caller sets for one ad.
 */
class AdBuilder {
    // Gets the interstitial's ad (null before it loads) and the helper that holds it
    var show: ((Any?, InterstitialAdHelper) -> Unit)? = null

    // Gets true when the rewarded video counts as watched, false when it failed
    var close: ((Boolean) -> Unit)? = null
}
