/*
 * Callback that opens a system settings screen for this app's package through the activity's
 * start30SettingActivity launcher.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

class OpenAppPermissionSettings(
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        // API 30 and above opens the all-files-access settings screen, and older versions open the
        // app details page; both get the package URI set below.
        val startSetting = if (Build.VERSION.SDK_INT >= 30) {
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        }
        startSetting.data = Uri.fromParts("package", this.activity.packageName, null as String?)
        this.activity.start30SettingActivity.launch(startSetting)
    }
}
