/*
 * Sets the activity's saveTemplate state to true each time it is invoked.
 */
package com.garvovex.edit.music.ui.activity

class EmptyTemplateSaveAction(private val activity: AIVoiceActivity) : () -> Unit {

    override fun invoke() {
        activity.saveTemplate.value = true
    }
}
