/*
 * When invoked as a FailedCallback, sets the fragment's showWhineHint value to false.
 */
package com.garvovex.edit.music.ui.fragment

import callback.FailedCallback

class HideWhineHintAction(private val fragment: MainFragment) : FailedCallback {
    override fun invoke() {
        fragment.showWhineHint.value = false
    }
}
