/*
 * When invoked, it turns off the activity's requestPermissionDialog flag by setting it to false.
 */
package com.garvovex.edit.music.ui.activity

internal class ClosePermissionDialogCallback(
    private val activity: LocalFileManagerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.requestPermissionDialog.value = false
    }
}
