/*
 * Sends the user to the system app-details settings page. The page is targeted by a package URI
 * built from the fragment's own package name, and the intent is launched through
 * startSettingActivity.
 */
package com.garvovex.edit.music.ui.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 权限弹窗：跳转到本应用的详情设置页
 */
internal class DraftFragmentPermissionDialog2(
    private val draftFragment: DraftFragment
) : () -> Unit {
    override fun invoke() {
        openAppSettings()
    }

    private fun openAppSettings() {
        draftFragment.run {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startSettingActivity.launch(intent)
        }
    }
}
