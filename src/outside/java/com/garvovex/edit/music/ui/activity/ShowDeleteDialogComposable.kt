/*
 * A (Composer, Int) callback that re-runs AIVoiceActivity.showDelete; or 1 sets bit 0 of the
 * captured flags to force recomposition, and the incoming i is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ShowDeleteDialogComposable(private val activity: AIVoiceActivity, private val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        activity.showDelete(composer, updateChangedFlags(changed or 1))
    }
}
