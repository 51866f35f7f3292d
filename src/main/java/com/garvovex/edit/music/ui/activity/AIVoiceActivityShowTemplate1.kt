/*
 * Callback object that, when invoked, sets the activity's templateDialog value to false.
 */
package com.garvovex.edit.music.ui.activity

class AIVoiceActivityShowTemplate1(private val activity: AIVoiceActivity) : () -> Unit{
    override fun invoke() {
        activity.templateDialog.value = false
    }
}
