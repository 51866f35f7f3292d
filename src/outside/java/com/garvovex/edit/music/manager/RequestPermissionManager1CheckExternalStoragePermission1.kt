/*
 * Sets the manager's externalStorageState value to false each time this no-argument callback runs.
 */
package com.garvovex.edit.music.manager

class RequestPermissionManager1CheckExternalStoragePermission1(private val manager: RequestPermissionManager1) : () -> Unit {
  override operator fun invoke() {
    manager.externalStorageState.value = false
  }
}
