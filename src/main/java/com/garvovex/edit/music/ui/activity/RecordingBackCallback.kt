/*
 * Routes system back presses to RecordingActivity.handleBackPress; the true argument enables the
 * callback from creation.
 */
package com.garvovex.edit.music.ui.activity

import androidx.activity.OnBackPressedCallback

class RecordingBackCallback(val activity: RecordingActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        RecordingActivity.handleBackPress(activity)
    }

}
