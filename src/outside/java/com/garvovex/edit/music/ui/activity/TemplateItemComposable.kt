/*
 * A (Composer, Int) callback that re-runs AIVoiceActivity.onAIVoiceTemplate for one captured
 * template item. or 1 sets bit 0 of the captured flags, so Compose forces recomposition, and the
 * incoming i is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.garvovex.edit.music.bean.AIVoiceTemplateInfo

class TemplateItemComposable(
    private val activity: AIVoiceActivity,
    private val item: AIVoiceTemplateInfo,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        activity.onAIVoiceTemplate(item, composer, updateChangedFlags(changed or 1))
    }
}
