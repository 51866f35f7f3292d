/*
 * Adds the keep-screen-on flag to the activity's window, and skips this when the window is null.
 */
package com.garvovex.edit.music.ui.activity

import android.view.WindowManager

class RecordingActivityInitViews1(
    private val activity: RecordingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
