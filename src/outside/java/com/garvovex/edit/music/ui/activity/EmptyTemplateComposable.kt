/*
 * A (Composer, Int) callback that re-runs AIVoiceActivity.emptyAIVoiceTemplate with the captured
 * height, changed flags and default flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class EmptyTemplateComposable(
    private val activity: AIVoiceActivity,
    private val height: Float,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // Only changed goes through updateChangedFlags, with bit 0 set; defaultFlags is passed on
        // as is, and the incoming i is ignored.
        activity.emptyAIVoiceTemplate(height, composer, updateChangedFlags(changed or 1), defaultFlags)
    }
}
