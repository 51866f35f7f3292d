/*
 * Recomposition entry that calls the activity's setMusicView again, passing the stored changed
 * flags with their lowest bit set and run through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SetMusicViewComposable(
    private val activity: WhineActivity,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updateChangedFlags = updateChangedFlags(this.changedFlags or 1)
        activity.setMusicView(composer, updateChangedFlags)
    }
}
