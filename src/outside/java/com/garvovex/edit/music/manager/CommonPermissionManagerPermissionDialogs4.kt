/*
 * Opens this app's system settings page through the manager's settings launcher, taking the
 * package name from requestAction.
 */
package com.garvovex.edit.music.manager

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal class CommonPermissionManagerPermissionDialogs4(private val manager: CommonPermissionManager) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", manager.requestAction?.invoke() ?: "", null)
        }
        // Skipped when settingsLauncher is null, though the intent is still built first.
        manager.settingsLauncher?.launch(intent)
    }
}
