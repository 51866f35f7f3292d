package com.garvovex.edit.music.ad

import android.view.View
import com.garvovex.gdt.ad.InterstitialAdHelper

/**
 * The callbacks a caller sets for one ad.
 */
class AdBuilder {
    // Gets the interstitial's ad (null before it loads) and the helper that holds it
    var showCallback: ((Any?, InterstitialAdHelper) -> Unit)? = null

    // Gets the interstitial's view and its ad, like showCallback
    var action: ((View?, Any?) -> Unit)? = null

    // Gets true when the rewarded video counts as watched, false when it failed
    var close: ((Boolean) -> Unit)? = null

    // The screens set close under these names
    var closeCallback by ::close
    var onResult by ::close
    var onAdResult by ::close
    var rewardCallback by ::close
    var callback by ::close
    var onComplete by ::close
}

// The builder as the interstitial callers name it
typealias AdCallbacks = AdBuilder
