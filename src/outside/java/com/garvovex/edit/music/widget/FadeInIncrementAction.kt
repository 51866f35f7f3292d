/*
 * Click action that raises the shared counter by one and reports the new value. With duration 3
 * and value 3, it returns without changing or reporting anything.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState

internal class FadeInIncrementAction(private val duration: Long,
                                     private val messageValues: (Long) -> Unit,
                                     private val message: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        if (message.value >= duration) return
        message.value += 1
        messageValues(message.value)
    }
}
