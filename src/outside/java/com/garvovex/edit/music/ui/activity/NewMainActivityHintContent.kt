/*
 * Restarts the activity's showHintPermissionDialog composable with the changed flags captured when
 * it was built. The suppressions allow the internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class NewMainActivityHintContent(private val activity: NewMainActivity, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit is always added, and the runtime flags argument is ignored.
        activity.showHintPermissionDialog(composer, updateChangedFlags(changed or 0b0001))
    }
}
