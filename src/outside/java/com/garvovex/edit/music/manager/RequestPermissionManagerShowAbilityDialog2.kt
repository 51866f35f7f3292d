/*
 * Sets the manager's abilityState value to false whenever invoked.
 */
package com.garvovex.edit.music.manager

class RequestPermissionManagerShowAbilityDialog2(private val manager: RequestPermissionManager) : () -> Unit {
  override operator fun invoke() {
    manager.abilityState.value = false
  }
}
