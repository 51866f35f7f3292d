/*
 * Sets InitContentViewAction as the action of whatever AdBuilder it is applied to.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.ad.AdBuilder

object InitContentAdBuilderAction : (AdBuilder) -> Unit {

    override fun invoke(createInterstitial: AdBuilder) {
        createInterstitial.action = InitContentViewAction
    }
}
