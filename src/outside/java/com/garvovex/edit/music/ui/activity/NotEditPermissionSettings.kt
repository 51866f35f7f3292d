/*
 * Sends the user to this app's system details page through startEditSettingActivity, so that
 * launcher's result callback runs when they return.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class NotEditPermissionSettings(private val activity: RecordingListActivity) : () -> Unit {

    override fun invoke() {
        activity.startEditSettingActivity.launch(
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", activity.packageName, null)
            }
        )
    }
}
