/*
 * Opens this app's system details screen on every API level, through startEditSettingActivity,
 * which is a separate launcher from the delete flow's startSettingActivity.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri

internal class NotEditOpenSettings(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        activity.startEditSettingActivity.launch(
            Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS"
            ).setData(Uri.fromParts("package", activity.packageName, null))
        )
    }
}
