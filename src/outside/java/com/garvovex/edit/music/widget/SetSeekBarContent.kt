/*
 * Captures all the arguments for setSeekBar up front, so the seek bar can be passed around as one
 * composable object and drawn later.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit
import c4.e_2

class SetSeekBarContent(
    private val title: String,
    private val starIcon: Int,
    private val endIcon: Int,
    private val position: MutableState<Float>,
    private val range: e_2,
    private val textSize: TextUnit,
    private val margin: Float,
    private val event: (MotionEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The stored arguments are passed through unchanged, in the order they were stored.
        setSeekBar(title, starIcon, endIcon,position, range, textSize, margin, event)
    }
}
