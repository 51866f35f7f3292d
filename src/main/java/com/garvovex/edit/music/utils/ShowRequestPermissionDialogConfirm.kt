/*
 * Confirm action that always calls showPermission first and onDismissRequest second.
 */
package com.garvovex.edit.music.utils

class ShowRequestPermissionDialogConfirm(
    private val showPermission: () -> Unit,
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        showPermission()
        onDismissRequest()
    }
}
