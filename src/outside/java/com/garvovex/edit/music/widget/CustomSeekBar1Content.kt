/*
 * Wraps a call to CustomSeekBar1 as a composable function object, forwarding the captured
 * arguments unchanged on each invoke. The three state holders are shared objects, so their current
 * values are read on every recomposition, while modifier, min and both callbacks stay fixed for
 * this instance.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** Recomposition content for CustomSeekBar1. */
internal class CustomSeekBar1Content(
    private val modifier: Modifier,
    private val duration: androidx.compose.runtime.MutableLongState,
    private val fromUserState: MutableState<Boolean>,
    private val progressState: androidx.compose.runtime.MutableLongState,
    private val min: Int,
    private val onProgressChange: (Int) -> Unit,
    private val onSeekTo: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CustomSeekBar1(
            modifier = modifier,
            duration = duration,
            fromUserState = fromUserState,
            progressState = progressState,
            min = min,
            onProgressChange = onProgressChange,
            onSeekTo = onSeekTo
        )
    }
}
