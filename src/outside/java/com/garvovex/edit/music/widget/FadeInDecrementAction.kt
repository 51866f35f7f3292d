/*
 * Click action that lowers the shared counter by one and reports the new value, but does nothing
 * once it is zero or below.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState

internal class FadeInDecrementAction(
    private val messageValues: (Long) -> Unit,
    private val message: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        if (message.value <= 0) return
        message.value -= 1
        messageValues(message.value)
    }
}
