/*
 * Exit action for the back dialog: it hides the dialog, releases the recorder and then finishes
 * the activity.
 */
package com.garvovex.edit.music.ui.activity

private class ShowBackDialogExit(private val activity: RecordingActivity) : (() -> Unit) {
    override fun invoke() {
        activity.showBackDialog.value = false
        activity.releaseRecorder()
        activity.finish()
    }
}
