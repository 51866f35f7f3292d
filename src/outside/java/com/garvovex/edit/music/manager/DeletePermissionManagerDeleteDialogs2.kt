/*
 * Confirm action: hides the confirmation dialog first, then starts the manager's deletion.
 */
package com.garvovex.edit.music.manager

internal class DeletePermissionManagerDeleteDialogs2(private val `$manager`: DeletePermissionManager) : () -> Unit {
  override fun invoke() {
    `$manager`.showConfirmDialog = false
    `$manager`.performDelete()
  }
}
