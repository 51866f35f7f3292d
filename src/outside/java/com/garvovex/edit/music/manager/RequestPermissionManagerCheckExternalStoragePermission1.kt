/*
 * Sets the manager's externalStorageState value to false whenever this callback runs.
 */
package com.garvovex.edit.music.manager

class RequestPermissionManagerCheckExternalStoragePermission1(private val manager: RequestPermissionManager) : () -> Unit {
  override operator fun invoke() {
    manager.externalStorageState.value = false
  }
}
