/*
 * Dismiss callback that sets the activity's open30PermissionDialog state to false.
 */
package com.garvovex.edit.music.ui.activity

class Open30DialogDismiss(
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        this.activity.open30PermissionDialog.value = false
    }
}
