/*
 * Hides the manager's hint dialog by setting its showHintDialog state to false.
 */
package com.garvovex.edit.music.manager

import kotlin.jvm.internal.Lambda

internal class CommonPermissionManagerPermissionDialogs2(private val manager: CommonPermissionManager) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        manager.showHintDialog.value = false
    }
}
