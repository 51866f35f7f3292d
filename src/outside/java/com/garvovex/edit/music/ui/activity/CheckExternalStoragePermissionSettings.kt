/*
 * Opens a system settings screen for this app through the activity's startExternalStorageManager
 * launcher, choosing the screen by SDK level and current all-files access.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.garvovex.edit.music.utils.PermissionUtils

class CheckExternalStoragePermissionSettings(private val activity: RecordingListActivity) :
    () -> Unit {

    override fun invoke() {
        activity.startExternalStorageManager.launch(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (PermissionUtils.hasAllFilesAccess())
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                else
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            }.apply {
                // Whichever intent is chosen, it targets this app through a package URI built from
                // packageName.
                data = Uri.fromParts("package", activity.packageName, null)
            }
        )
    }
}
