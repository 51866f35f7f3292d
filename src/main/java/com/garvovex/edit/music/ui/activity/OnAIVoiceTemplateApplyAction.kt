/*
 * Applies a chosen template's settings to AIVoiceManager's shared state, or, for a type 2 item,
 * opens the save dialog instead.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AIVoiceTemplateInfo
import com.garvovex.edit.music.manager.AIVoiceManager

internal class OnAIVoiceTemplateApplyAction(
    private val item: AIVoiceTemplateInfo,
    private val activity: AIVoiceActivity,
) : () -> Unit {
    override fun invoke() {
        // Type 2 items apply nothing and only open the save dialog.
        if (item.type != 2) {
            AIVoiceManager.apply {
                // Null template fields fall back to 90 for volume and 50 for speed.
                volume.value = item.volume ?: 90f
                speed.value = item.speed ?: 50f
                // A null language or style is passed as an empty string; the language callback
                // toasts when handed null, while the style callback ignores it.
                activity.pickLanguageByShowType(languageInfo.value, item.language ?: "", OnAIVoiceTemplateLanguageCallback(activity))
                activity.pickLanguageByShowType(styleInfo.value, item.style ?: "", OnAIVoiceTemplateStyleCallback)
            }
            activity.templateDialog.value = false
            activity.selectTemplate.value = item
        } else {
            activity.saveTemplate.value = true
        }
    }
}
