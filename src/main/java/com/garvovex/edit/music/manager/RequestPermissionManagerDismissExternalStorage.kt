/*
 * Dismiss handler that sets the manager's externalStorageState to false, which is the only change
 * it makes.
 */
package com.garvovex.edit.music.manager

/**
 * Dismiss callback of RequestPermissionManager.CheckExternalStoragePermission.
 */
class RequestPermissionManagerDismissExternalStorage(
    private val manager: RequestPermissionManager,
) : () -> Unit {
    override fun invoke() { manager.externalStorageState.value = false }
}
