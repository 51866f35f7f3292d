/*
 * Routes the top bar's back click to RecordingActivity.handleBackPress, like
 * RecordingBackCallback.
 */
package com.garvovex.edit.music.ui.activity

class TopBarBackClick(private val activity: RecordingActivity) : () -> Unit {
    override fun invoke() {
        RecordingActivity.handleBackPress(activity)
    }

}
