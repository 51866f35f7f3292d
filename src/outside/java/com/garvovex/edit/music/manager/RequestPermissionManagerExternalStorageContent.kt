/*
 * Composable function object that renders the manager's CheckExternalStoragePermission each time
 * it is invoked.
 */
package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable

/**
 * Recomposes RequestPermissionManager.CheckExternalStoragePermission.
 */
class RequestPermissionManagerExternalStorageContent(
    private val manager: RequestPermissionManager,
) {
    @Composable
    operator fun invoke() { manager.CheckExternalStoragePermission() }
}
