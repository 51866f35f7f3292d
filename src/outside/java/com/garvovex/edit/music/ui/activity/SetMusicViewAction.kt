@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes setMusicView with the flags it was first called with.
class SetMusicViewAction(
    private val activity: WhineActivity,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The incoming flags are ignored; only the stored changed value is reused.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        // The lowest bit of changed is always set before the value is passed on.
        activity.setMusicView(composer, updateChangedFlags(changed or 1))
    }
}
