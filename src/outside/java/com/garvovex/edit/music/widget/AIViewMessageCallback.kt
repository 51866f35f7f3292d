/*
 * Wraps a Compose string state as a callback that stores each received message.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState

class AIViewMessageCallback(
    private val message: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        message.value = it
    }
}
