/*
 * A click handler that asks AIVoiceManager to save the current AI voice to a file.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.AIVoiceManager

internal object EditTextViewSaveAction : () -> Unit {
    override fun invoke() {
        AIVoiceManager.saveAIVoiceToFile()
    }
}
