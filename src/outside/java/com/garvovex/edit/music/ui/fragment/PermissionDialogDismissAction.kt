/*
 * Closes the permission dialog by clearing both the openDialog and requestPermissionDialog flags
 * on the fragment.
 */
package com.garvovex.edit.music.ui.fragment

internal class PermissionDialogDismissAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.openDialog.value = false
        fragment.requestPermissionDialog.value = false
    }
}
