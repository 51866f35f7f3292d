/*
 * Dismiss callback that clears only checkPermissionDialog and leaves openSettingDialog as it is.
 */
package com.garvovex.edit.music.ui.activity

class RequestPermissionDismiss(
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        this.activity.checkPermissionDialog.value = false
    }
}
