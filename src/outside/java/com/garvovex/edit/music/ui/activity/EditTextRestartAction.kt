/*
 * A zero-argument action that calls AIVoiceManager.restart each time it is invoked.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.AIVoiceManager

object EditTextRestartAction : () -> Unit {

    override fun invoke() {
        AIVoiceManager.restart()
    }
}
