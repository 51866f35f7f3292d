/*
 * Builds a settings intent aimed at this app's package and launches it through the manager's
 * externalResult launcher. On Android 11 and later it opens the all-files access screen, unless
 * StorageUtils.useAppDetailsSettings() returns true. In that case it falls back to the app details
 * screen used on older versions.
 */
package com.garvovex.edit.music.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.utils.StorageUtils

class RequestPermissionManager1CheckExternalStoragePermission2(private val manager: RequestPermissionManager1) : () -> Unit {
  override operator fun invoke() {
    val externalResult: ActivityResultLauncher<Intent>? = manager.externalResult
    // Nothing is built or launched until the manager holds a launcher.
    if (externalResult != null) {
      val app: Context = Utils.getApp()
      val intent: Intent
      // The all-files access settings screen only exists from Android 11 on
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
      } else if (StorageUtils.useAppDetailsSettings()) {
        intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
      } else {
        intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
      }
      // A package-scheme URI with the app's own package name picks this app's entry on either
      // screen.
      intent.setData(Uri.fromParts("package", app.packageName, null))

      externalResult.launch(intent)
    }
  }
}
