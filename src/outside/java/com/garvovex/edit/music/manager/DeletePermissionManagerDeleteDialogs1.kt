/*
 * Callback that cancels everything on the given DeletePermissionManager when invoked.
 */
package com.garvovex.edit.music.manager

internal class DeletePermissionManagerDeleteDialogs1(private val `$manager`: DeletePermissionManager) : () -> Unit {
  override fun invoke() {
    `$manager`.cancelAll()
  }
}
