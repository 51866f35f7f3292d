/*
 * A zero-argument action that calls AIVoiceManager.saveAIVoiceToFile each time it is invoked.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.AIVoiceManager

object EditTextSaveAudioAction : () -> Unit {

    override fun invoke() {
        AIVoiceManager.saveAIVoiceToFile()
    }
}
