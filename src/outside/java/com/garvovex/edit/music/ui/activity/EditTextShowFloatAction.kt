/*
 * A zero-argument action that calls AIVoiceManager.showAIFloat each time it is invoked.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.AIVoiceManager

object EditTextShowFloatAction : () -> Unit {

    override fun invoke() {
        AIVoiceManager.showAIFloat()
    }
}
