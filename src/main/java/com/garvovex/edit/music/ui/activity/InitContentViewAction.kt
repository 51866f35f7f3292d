/*
 * A (View?, Any?) callback that does nothing with the view or the ad when invoked.
 */
package com.garvovex.edit.music.ui.activity

import android.view.View

object InitContentViewAction : (View?, Any?) -> Unit {

    override fun invoke(view: View?, nativeAd: Any?) {
    }
}
