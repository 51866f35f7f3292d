/*
 * Runs showPermission, then onDismissRequest, in that order, as one zero-argument action.
 */
package com.garvovex.edit.music.utils

internal class ShowPermissionAndDismiss(
    private val showPermission: () -> Unit,
    private val onDismissRequest: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        showPermission()
        onDismissRequest()
    }
}
