/*
 * Sets the manager's denialAbilityState and abilityState values to false, in that order, whenever
 * invoked.
 */
package com.garvovex.edit.music.manager

class RequestPermissionManager1DenialPermissionDialog1(private val manager: RequestPermissionManager1) : () -> Unit {
  override operator fun invoke() {
    manager.denialAbilityState.value = false
    manager.abilityState.value = false
  }
}
