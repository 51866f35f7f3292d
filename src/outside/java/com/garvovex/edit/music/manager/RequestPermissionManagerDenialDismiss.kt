/*
 * Dismissing the denial dialog clears both denialAbilityState and abilityState, so neither dialog
 * flag stays true afterward.
 */
package com.garvovex.edit.music.manager

/**
 * Dismiss callback of RequestPermissionManager.DenialPermissionDialog.
 */
class RequestPermissionManagerDenialDismiss(
    private val manager: RequestPermissionManager,
) : () -> Unit {
    override fun invoke() {
        manager.denialAbilityState.value = false
        manager.abilityState.value = false
    }
}
