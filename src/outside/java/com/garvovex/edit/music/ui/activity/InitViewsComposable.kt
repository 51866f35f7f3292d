/*
 * A (Composer, Int) callback that re-runs AIVoiceActivity.InitViews; or 1 sets bit 0 of the
 * captured flags, and the incoming i is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class InitViewsComposable(private val activity: AIVoiceActivity, private val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        activity.InitViews(composer, updateChangedFlags(changed or 1))
    }
}
