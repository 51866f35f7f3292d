/*
 * Dismiss handler that clears openFunctionSettingDialog and requestPermissionDialog together.
 */
package com.garvovex.edit.music.ui.activity

class NotEditPermissionDismiss(private val activity: RecordingListActivity) : () -> Unit {

    override fun invoke() {
        activity.openFunctionSettingDialog.value = false
        activity.requestPermissionDialog.value = false
    }
}
