/*
 * A zero-argument action that calls AIVoiceManager.togglePlay each time it is invoked.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.AIVoiceManager

object EditTextTogglePlayAction : () -> Unit {

    override fun invoke() {
        AIVoiceManager.togglePlay()
    }
}
