/*
 * Opens a system settings page for file access, marking the manager as processing first.
 */
package com.garvovex.edit.music.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.garvovex.edit.music.utils.hasAllFilesAccess

internal class DeletePermissionManagerDeleteDialogs4(private val `$manager`: DeletePermissionManager, private val
    `$context`: Context) : () -> Unit {
  override fun invoke() {
    // Set before launching so that isProcessing checks block dismissal meanwhile; it stays true
    // even when launcher is null.
    `$manager`.isProcessing = true
    val launcher = `$manager`.launcher
    if (launcher != null)
      // On API 30 and above without all-files access, this opens the all-files access page for
      // this package; otherwise it opens the app details page.
      launcher.launch(Intent(if (Build.VERSION.SDK_INT >= 30 && !hasAllFilesAccess()) Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION else
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.fromParts("package", `$context`.packageName, null) })
  }
}
