/*
 * Dismiss handler that hides the ability dialog by setting the manager's abilityState to false.
 */
package com.garvovex.edit.music.manager

/**
 * Dismiss callback of RequestPermissionManager.ShowAbilityDialog.
 */
class RequestPermissionManagerAbilityDismiss(
    private val manager: RequestPermissionManager,
) : () -> Unit {
    override fun invoke() { manager.abilityState.value = false }
}
