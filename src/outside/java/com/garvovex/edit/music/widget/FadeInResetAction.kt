/*
 * Click action that sets the shared counter to 0 and reports it, even when it is already 0.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState

internal class FadeInResetAction(
    private val messageValues: (Long) -> Unit,
    private val message: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        message.value = 0L
        messageValues(message.value)
    }
}
