/*
 * Builds a package URI from this app's own package name and launches the system app-details
 * settings screen through the fragment's startSettingActivity launcher.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class OpenAppSettingsAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri)
        fragment.startSettingActivity.launch(intent)
    }
}
