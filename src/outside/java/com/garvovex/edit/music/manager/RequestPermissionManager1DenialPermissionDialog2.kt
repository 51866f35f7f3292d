/*
 * Opens the system app details page for this app through the manager's denialResult launcher. The
 * intent is always built, but it is launched only when that launcher is non-null.
 */
package com.garvovex.edit.music.manager

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.Utils

class RequestPermissionManager1DenialPermissionDialog2(private val manager: RequestPermissionManager1) : () -> Unit {
  override operator fun invoke() {
    val intent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    intent.setData(Uri.fromParts("package", Utils.getApp().packageName, null))

    val launcher: ActivityResultLauncher<Intent>? = manager.denialResult
    if (launcher != null) {
      launcher.launch(intent)
    }
  }
}
