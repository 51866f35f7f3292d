/*
 * Composable function object that renders the manager's DenialPermissionDialog each time it is
 * invoked.
 */
package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable

/**
 * Recomposes RequestPermissionManager.DenialPermissionDialog.
 */
class RequestPermissionManagerDenialContent(
    private val manager: RequestPermissionManager,
) {
    @Composable
    operator fun invoke() { manager.DenialPermissionDialog() }
}
