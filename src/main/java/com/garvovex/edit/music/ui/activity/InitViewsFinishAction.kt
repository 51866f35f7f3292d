/*
 * Closes the screen by finishing the activity it was built with.
 */
package com.garvovex.edit.music.ui.activity

internal class InitViewsFinishAction(private val activity: AIVoiceActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
