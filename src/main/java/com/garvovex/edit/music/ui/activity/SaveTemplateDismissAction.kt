/*
 * Has the same effect as SaveTemplateCloseAction: it clears saveTemplate to hide the save dialog.
 */
package com.garvovex.edit.music.ui.activity

internal class SaveTemplateDismissAction(private val activity: AIVoiceActivity) : () -> Unit {
    override fun invoke() {
        activity.saveTemplate.value = false
    }
}
