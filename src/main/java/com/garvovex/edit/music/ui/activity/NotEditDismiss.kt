/*
 * Closes the edit-permission prompt by clearing openFunctionSettingDialog and
 * requestPermissionDialog together.
 */
package com.garvovex.edit.music.ui.activity

internal class NotEditDismiss(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        activity.openFunctionSettingDialog.value = false
        activity.requestPermissionDialog.value = false
    }

}
