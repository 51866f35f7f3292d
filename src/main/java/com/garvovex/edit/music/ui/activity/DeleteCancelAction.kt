/*
 * Closes the delete confirmation by setting its flag to false, keeping the same template paired in
 * the state.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.AIVoiceTemplateInfo

internal class DeleteCancelAction(
    private val activity: AIVoiceActivity,
    private val second: AIVoiceTemplateInfo?,
) : () -> Unit {
    override fun invoke() {
        activity.deleteState.value = false to second
    }
}
