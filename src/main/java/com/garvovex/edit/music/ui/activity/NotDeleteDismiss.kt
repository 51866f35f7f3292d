/*
 * Hides the delete-permission dialog by clearing the flag that DeleteConfirm and SetTitleDelete
 * raise.
 */
package com.garvovex.edit.music.ui.activity

internal class NotDeleteDismiss(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        activity.openDeleteSettingDialog.value = false
    }
}
