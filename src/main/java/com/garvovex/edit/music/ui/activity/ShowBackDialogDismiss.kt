/*
 * Hides the back dialog by setting the activity's showBackDialog state to false.
 */
package com.garvovex.edit.music.ui.activity

internal class ShowBackDialogDismiss(private val activity: RecordingActivity) : (() -> Unit) {
    override fun invoke() {
        activity.showBackDialog.value = false
    }
}
