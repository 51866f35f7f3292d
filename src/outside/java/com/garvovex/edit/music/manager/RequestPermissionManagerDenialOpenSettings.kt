/*
 * Builds an application details settings intent for this app's package and launches it through the
 * manager's abilityIntentResult.
 */
package com.garvovex.edit.music.manager

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.Utils

/**
 * Opens the app details settings from RequestPermissionManager.DenialPermissionDialog.
 */
class RequestPermissionManagerDenialOpenSettings(
    private val manager: RequestPermissionManager,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", Utils.getApp().packageName, null)
        // If abilityIntentResult is null, the intent is built but never launched.
        manager.abilityIntentResult?.launch(intent)
    }
}
