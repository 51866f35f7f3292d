/*
 * Writes each value reported by a seek bar into its position state.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState

internal class SeekBarPositionSetter(private val position: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        position.value = p1
    }
}
