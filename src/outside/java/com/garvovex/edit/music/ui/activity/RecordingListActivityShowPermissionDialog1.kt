/*
 * Dismisses the permission request dialog by setting requestPermissionDialog back to false.
 */
package com.garvovex.edit.music.ui.activity

internal class RecordingListActivityShowPermissionDialog1(
    private val activity: RecordingListActivity
) : () -> Unit {
    override fun invoke() {
        activity.requestPermissionDialog.value = false
    }
}
