/*
 * Dismiss handler that hides the dialog controlled by openDialog.
 */
package com.garvovex.edit.music.ui.activity

class PermissionDialogDismiss(private val activity: RecordingListActivity) : () -> Unit {

    override fun invoke() {
        activity.openDialog.value = false
    }
}
