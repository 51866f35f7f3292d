/*
 * Opens the system app-details settings page for this app's own package. It goes through the
 * activity's startSettingActivity launcher instead of calling startActivity directly.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class NewMainActivityAppSettings(private val activity: NewMainActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The settings screen reads the package from a package-scheme URI, so this Uri carries
            // the app's own package name.
            val uri = Uri.fromParts("package", activity.packageName, null)
            data = uri
        }
        activity.startSettingActivity.launch(intent)
    }
}
