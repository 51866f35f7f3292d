/*
 * Launches the manager's abilityResult with its permissions list as an array; if abilityResult is
 * null, nothing happens.
 */
package com.garvovex.edit.music.manager

/**
 * Requests the permissions from RequestPermissionManager.ShowAbilityDialog.
 */
class RequestPermissionManagerAbilityLaunch(
    private val manager: RequestPermissionManager,
) : () -> Unit {
    override fun invoke() { manager.abilityResult?.launch(manager.permissions.toTypedArray()) }
}
