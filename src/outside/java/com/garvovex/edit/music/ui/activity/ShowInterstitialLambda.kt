package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.ad.AdBuilder

/**
 * Stateless singleton, so one instance serves every interstitial request.
 */
object ShowInterstitialLambda: (AdBuilder) -> Unit {
    override fun invoke(it: AdBuilder) {
        // No extra configuration for the interstitial
    }
}
