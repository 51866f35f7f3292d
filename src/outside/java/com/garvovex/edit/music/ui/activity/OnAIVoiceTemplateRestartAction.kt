/*
 * A restart callback that re-runs onAIVoiceTemplate for the same captured item, passing the
 * changed flags with their lowest bit set. It ignores the incoming flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garvovex.edit.music.bean.AIVoiceTemplateInfo

internal class OnAIVoiceTemplateRestartAction(
    private val activity: AIVoiceActivity,
    private val item: AIVoiceTemplateInfo,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        activity.onAIVoiceTemplate(item, composer, updateChangedFlags(changed or 1))
    }
}
