/*
 * A click handler that forwards to AIVoiceManager.stopAndSpeak and keeps no state.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.AIVoiceManager

internal object EditTextViewStopAction : () -> Unit {
    override fun invoke() {
        AIVoiceManager.stopAndSpeak()
    }
}
