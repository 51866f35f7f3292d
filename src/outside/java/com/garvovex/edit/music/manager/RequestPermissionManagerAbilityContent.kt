/*
 * Composable function object that renders the manager's ShowAbilityDialog each time it is invoked,
 * so the dialog can be passed around as content.
 */
package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable

/**
 * Recomposes RequestPermissionManager.ShowAbilityDialog.
 */
class RequestPermissionManagerAbilityContent(
    private val manager: RequestPermissionManager,
) {
    @Composable
    operator fun invoke() { manager.ShowAbilityDialog() }
}
