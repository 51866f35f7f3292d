/*
 * Dismiss callback: cancels everything unless the manager reports isProcessing, in which case it
 * does nothing.
 */
package com.garvovex.edit.music.manager

internal class DeletePermissionManagerDeleteDialogs3(private val `$manager`: DeletePermissionManager) : () -> Unit {
  override fun invoke() {
    if (!`$manager`.isProcessing)
      `$manager`.cancelAll()
  }
}
