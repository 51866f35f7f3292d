/*
 * Text-change callback that writes each new message into the shared state, recomposing whatever
 * reads it.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState

internal class MessageChangeHandler(
    private val messageState: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(message: String) {
        messageState.value = message
    }

}
