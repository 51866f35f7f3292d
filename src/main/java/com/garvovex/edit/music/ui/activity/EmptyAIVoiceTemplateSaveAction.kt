/*
 * Opens the save-template dialog by setting the activity's saveTemplate flag to true.
 */
package com.garvovex.edit.music.ui.activity

internal class EmptyAIVoiceTemplateSaveAction(private val activity: AIVoiceActivity) : () -> Unit {
    override fun invoke() {
        activity.saveTemplate.value = true
    }
}
