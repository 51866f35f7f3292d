/*
 * A restart callback that re-runs emptyAIVoiceTemplate with the captured height and default mask
 * unchanged. The changed flags have their lowest bit set, and the incoming flags are ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EmptyAIVoiceTemplateRestartAction(
    private val activity: AIVoiceActivity,
    private val height: Float,
    private val changed: Int,
    private val default: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        activity.emptyAIVoiceTemplate(height, composer, updateChangedFlags(changed or 1), default)
    }
}
