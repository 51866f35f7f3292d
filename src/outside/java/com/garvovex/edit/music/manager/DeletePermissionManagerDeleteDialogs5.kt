/*
 * Composable wrapper that renders the manager's DeleteDialogs, so they can be passed around as a
 * value.
 */
package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composable

internal class DeletePermissionManagerDeleteDialogs5(private val `$manager`: DeletePermissionManager) {
  @Composable
  operator fun invoke() {
    `$manager`.DeleteDialogs()
  }
}
