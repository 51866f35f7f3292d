/*
 * A callback that writes each received float into the wrapped Compose position state.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState

class SeekBarPositionUpdater(private val position: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(f: Float) {
        position.value = f
    }

}
