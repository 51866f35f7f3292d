/*
 * Opens a system settings screen for this app through the activity's launcher, choosing the screen
 * by Android version and by whether all-files access is already granted.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.garvovex.edit.music.utils.PermissionUtils

class OpenStorageSettings(private val activity: LocalFileManagerActivity) : () -> Unit {
    override fun invoke() {
        activity.startExternalStorageManager
            .launch(
                Intent(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From R on, all-files access has its own settings screen; once it is
                        // granted, the app details page opens instead.
                        if (PermissionUtils.hasStorageManagerAccess()) {
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        } else {
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                        }
                    } else {
                        // Before R there is no all-files access screen, so the app details page is
                        // used.
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    }
                ).apply {
                    // The package URI points either settings screen at this app rather than at a
                    // list of all apps.
                    data = Uri.fromParts("package", activity.packageName, null)
                }
            )
    }
}
