/*
 * Hides the save-template dialog by clearing the activity's saveTemplate flag.
 */
package com.garvovex.edit.music.ui.activity

internal class SaveTemplateCloseAction(private val activity: AIVoiceActivity) : () -> Unit {
    override fun invoke() {
        activity.saveTemplate.value = false
    }
}
