/*
 * A click handler that forwards to AIVoiceManager.togglePlay and keeps no state itself.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.AIVoiceManager

internal object EditTextViewTogglePlayAction : () -> Unit {
    override fun invoke() {
        AIVoiceManager.togglePlay()
    }
}
