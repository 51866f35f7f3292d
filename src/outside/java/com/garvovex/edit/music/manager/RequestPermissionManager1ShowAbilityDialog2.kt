/*
 * Sets the manager's abilityState value to false whenever this callback runs.
 */
package com.garvovex.edit.music.manager

class RequestPermissionManager1ShowAbilityDialog2(private val manager: RequestPermissionManager1) : () -> Unit {
  override operator fun invoke() {
    manager.abilityState.value = false
  }
}
