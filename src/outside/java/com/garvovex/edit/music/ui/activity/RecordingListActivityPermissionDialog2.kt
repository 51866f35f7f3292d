/*
 * Confirm action of the permission dialog: it opens a system settings page where the user can
 * grant file access, and the result comes back through startSettingActivity.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.garvovex.edit.music.utils.PermissionUtils

internal class RecordingListActivityPermissionDialog2(
    private val activity: RecordingListActivity
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // 请求权限
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 如果是 11 以上版本
                if (PermissionUtils.isManageAllFilesAccess()) {
                    // On Android 11 and later, if all-files access is already granted, the app
                    // details page opens instead.
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

                } else {
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                }

            } else {
                // 如果是其他版本
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            }
            // Both settings actions take a package: URI that names this app.
            intent.setData(Uri.fromParts("package", packageName, null))
            startSettingActivity.launch(intent)
        }

    }
}
