/*
 * Opens a settings screen for this app through the manager's externalResult launcher, choosing the
 * screen by Android version and by current all-files access.
 */
package com.garvovex.edit.music.manager

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.utils.PermissionUtils

/**
 * Opens the storage settings from RequestPermissionManager.CheckExternalStoragePermission.
 */
class RequestPermissionManagerOpenExternalStorageSettings(
    private val manager: RequestPermissionManager,
) : () -> Unit {
    override fun invoke() {
        // Without a launcher, no intent is built or launched.
        manager.externalResult?.let { launcher ->
            val app = Utils.getApp()
            // On Android 11 (R) and later, an app that already holds all-files access goes to app
            // details and any other goes to the all-files access page; older versions always get
            // app details.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (PermissionUtils.hasAllFilesAccess()) {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                } else {
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                }
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            }
            intent.data = Uri.fromParts("package", app.packageName, null)
            launcher.launch(intent)
        }
    }
}
