/*
 * A callback that takes an AdBuilder and has an empty body.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.ad.AdBuilder

object NewMainActivityShowInterstitial : (AdBuilder) -> Unit {
    override fun invoke(it: AdBuilder) {

    }
}
