/*
 * Dismiss callback that clears both openSettingDialog and checkPermissionDialog, so neither dialog
 * stays shown.
 */
package com.garvovex.edit.music.ui.activity

class PermissionDialogDismiss(
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        this.activity.openSettingDialog.value = false
        this.activity.checkPermissionDialog.value = false
    }
}
