/*
 * Sets the manager's denialAbilityState and then abilityState values to false whenever invoked.
 */
package com.garvovex.edit.music.manager

class RequestPermissionManagerDenialPermissionDialog1(private val manager: RequestPermissionManager) : () -> Unit {
  override operator fun invoke() {
    manager.denialAbilityState.value = false
    manager.abilityState.value = false
  }
}
