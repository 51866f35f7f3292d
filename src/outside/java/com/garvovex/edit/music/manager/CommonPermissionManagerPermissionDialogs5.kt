/*
 * Calls manager.PermissionDialogs again with the supplied Composer. The suppression lets this file
 * reach Compose members that normal visibility rules hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

internal class CommonPermissionManagerPermissionDialogs5(private val manager: CommonPermissionManager, private val changed: Int) : Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Uses the changed value captured at creation, not the argument, with its lowest bit set.
        manager.PermissionDialogs(composer, updateChangedFlags(this.changed or 1))
    }
}
