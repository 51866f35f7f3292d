/*
 * Shows the template dialog by setting the activity's templateDialog flag to true.
 */
package com.garvovex.edit.music.ui.activity

internal class InitViewsShowTemplateAction(private val activity: AIVoiceActivity) : () -> Unit {
    override fun invoke() {
        activity.templateDialog.value = true
    }
}
