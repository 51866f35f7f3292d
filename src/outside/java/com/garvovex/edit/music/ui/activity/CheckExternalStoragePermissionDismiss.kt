/*
 * Dismiss handler that hides the external storage permission dialog by clearing its flag.
 */
package com.garvovex.edit.music.ui.activity

class CheckExternalStoragePermissionDismiss(private val activity: RecordingListActivity) :
    () -> Unit {

    override fun invoke() {
        activity.checkExternalStoragePermissionDialog.value = false
    }
}
