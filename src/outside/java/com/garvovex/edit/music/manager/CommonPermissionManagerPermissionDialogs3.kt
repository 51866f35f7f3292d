/*
 * Sets both the manager's hintState and showHintDialog to false in one call, which closes the hint
 * dialog.
 */
package com.garvovex.edit.music.manager

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal class CommonPermissionManagerPermissionDialogs3(private val manager: CommonPermissionManager) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        manager.hintState.value = false
        manager.showHintDialog.value = false
    }
}
