/*
 * Closes both the permission dialog and the hint dialog with one call.
 */
package com.garvovex.edit.music.ui.activity

class NewMainActivityPermissionReset(private val activity: NewMainActivity) : () -> Unit {
    override fun invoke() {
        activity.openDialog.value = false
        activity.showHintDialog.value = false
    }
}
