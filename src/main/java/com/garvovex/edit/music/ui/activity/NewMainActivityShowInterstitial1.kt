/*
 * Supplies a callback that accepts AdCallbacks and performs no action with them.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.ad.AdCallbacks

internal object NewMainActivityShowInterstitial1 :
    (AdCallbacks) -> Unit {
    override operator fun invoke(callbacks: AdCallbacks) {
        // No interstitial callbacks are configured.
    }
}
