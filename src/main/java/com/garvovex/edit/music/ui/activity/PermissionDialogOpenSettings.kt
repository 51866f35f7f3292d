/*
 * Opens this app's details page in system settings through startFileSettingActivity on every API
 * level, unlike OpenAppPermissionSettings, which picks the screen by API level.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionDialogOpenSettings(
    private val activity: NewMainActivity
) : Function0<Unit> {
    override fun invoke() {
        var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", this.activity.packageName, null)
        this.activity.startFileSettingActivity.launch(intent)
    }
}
