/*
 * Composable wrapper that stores a DeletePermissionManager in a public property and renders its
 * DeleteDialogs when invoked.
 */
package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable

internal class DeletePermissionManagerDeleteDialogsContext1(`$receiver`:
    DeletePermissionManager) {
  val `$manager`: DeletePermissionManager

  init {
    this.`$manager` = `$receiver`
  }

  @Composable
  operator fun invoke() {
    `$manager`.DeleteDialogs()
  }
}
