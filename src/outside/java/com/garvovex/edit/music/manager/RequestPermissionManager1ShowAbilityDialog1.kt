/*
 * Launches the manager's abilityResult launcher with the permissions list converted to an array.
 * It does nothing while the launcher is null.
 */
package com.garvovex.edit.music.manager

import androidx.activity.result.ActivityResultLauncher

class RequestPermissionManager1ShowAbilityDialog1(private val manager: RequestPermissionManager1) : () -> Unit {
  override operator fun invoke() {
    val launcher: ActivityResultLauncher<Array<String>>? = manager.abilityResult
    if (launcher != null) {
      launcher.launch(manager.permissions.toTypedArray())
    }
  }
}
