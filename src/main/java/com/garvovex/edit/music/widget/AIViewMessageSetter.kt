/*
 * Stores each string it receives into the shared message state, replacing the previous value.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState

internal class AIViewMessageSetter(private val message: MutableState<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        message.value = p1
    }

}
