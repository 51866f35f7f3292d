/*
 * Restarts the activity's permissionDialog composable with the changed flags captured when it was
 * built. The suppressions allow the internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class NewMainActivityPermissionContent(
    private val activity: NewMainActivity,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit is always set, and the passed flags value is not used.
        activity.permissionDialog(composer, updateChangedFlags(changed or 0b0001))
    }
}
