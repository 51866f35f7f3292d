/*
 * Holds the title, icons, position state, range, text size, margin and touch callback of one seek
 * bar. When invoked as a composable, it renders the bar by passing these values in order to
 * setSeekBar.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit

internal class SeekBarContent(
    private val title: String,
    private val starIcon: Int,
    private val endIcon: Int,
    private val position: MutableState<Float>,
    private val range: ClosedFloatingPointRange<Float>,
    private val textSize: TextUnit,
    private val margin: Float,
    private val event: (MotionEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        setSeekBar(
            title,
            starIcon,
            endIcon,
            position,
            range,
            textSize,
            margin,
            event
        )
    }
}
