/*
 * Sends the user to a system settings screen for this app through the activity's
 * startSettingActivity launcher, which is used by the delete-permission dialog.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.garvovex.edit.music.utils.PermissionUtils

internal class NotDeleteOpenSettings(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        activity.startSettingActivity.launch(
            Intent(
                when {
                    // On API 30 and later, the all-files-access screen opens only while that
                    // access is missing; once it is granted, the app details screen opens instead.
                    Build.VERSION.SDK_INT >= 30 -> {
                        if (PermissionUtils.hasStorageManagerAccess()) {
                            "android.settings.APPLICATION_DETAILS_SETTINGS"
                        } else {
                            "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
                        }
                    }
                    else -> "android.settings.APPLICATION_DETAILS_SETTINGS"
                }
            ).setData(Uri.fromParts("package", activity.packageName, null))
        )
    }
}
