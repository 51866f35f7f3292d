package com.garvovex.edit.music.ui.fragment

import x3.FailedCallback

/**
 * Hides the whine hint by clearing its flag.
 */
class HideWhineHintAction(private val fragment: MainFragment) : FailedCallback {
    override fun invoke() {
        fragment.showWhineHint.value = false
    }
}
