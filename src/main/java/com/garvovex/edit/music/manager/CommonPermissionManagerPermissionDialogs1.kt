/*
 * Launches the manager's permission request for its whole permission list, or does nothing if no
 * launcher is set.
 */
package com.garvovex.edit.music.manager

import kotlin.jvm.internal.Lambda

internal class CommonPermissionManagerPermissionDialogs1(private val manager: CommonPermissionManager) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val it = manager.permissionLauncher
        it?.launch(manager.permissions.toTypedArray())
    }
}
