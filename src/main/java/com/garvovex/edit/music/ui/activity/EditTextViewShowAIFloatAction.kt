/*
 * A click handler that asks AIVoiceManager to show its AI float; it holds no state itself.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.manager.AIVoiceManager

internal object EditTextViewShowAIFloatAction : () -> Unit {
    override fun invoke() {
        AIVoiceManager.showAIFloat()
    }
}
