/*
 * Asks for delete confirmation by publishing the template with a true flag. Only type 1 templates
 * can be deleted, which is the type SaveTemplateConfirmCallback inserts.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AIVoiceTemplateInfo

internal class OnAIVoiceTemplateDeleteAction(
    private val item: AIVoiceTemplateInfo,
    private val activity: AIVoiceActivity,
) : () -> Unit {
    override fun invoke() {
        if (item.type == 1) {
            activity.deleteState.value = true to item
        }
    }
}
