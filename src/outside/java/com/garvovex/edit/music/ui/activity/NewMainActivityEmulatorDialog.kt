/*
 * Restarts the activity's emulator composable with the changed flags captured when it was built.
 * The file-level suppressions allow the call to the internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class NewMainActivityEmulatorDialog(private val activity: NewMainActivity, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit is always set on the captured flags, and the incoming flags argument is
        // not used.
        activity.emulator(composer, updateChangedFlags(changed or 0b0001))
    }
}
