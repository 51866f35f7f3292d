/*
 * Holds every argument MusicPlayerView takes and passes them through unchanged whenever the
 * instance is invoked, so the composable can be called with no arguments.
 */
package com.garvovex.edit.music.widget

import android.widget.SeekBar
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Recomposes [MusicPlayerView] with the arguments it was first called with.
 */
internal class MusicPlayerViewContent(
    private val paddingStart: Float,
    private val paddingTop: Float,
    private val paddingEnd: Float,
    private val paddingBottom: Float,
    private val titleText: String,
    private val progressText: Long,
    private val durationText: String,
    private val seekListener: (Any) -> Unit,
    private val seekBar: (SeekBar) -> Unit,
    private val controlContent: @Composable RowScope.() -> Unit,
    private val audioVisualize: (Any) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so this order must match MusicPlayerView's parameter list.
        // Reordering the fields or this call would quietly swap values of the same type, such as
        // the four Float paddings.
        MusicPlayerView(paddingStart,paddingTop,paddingEnd,paddingBottom,titleText,progressText,durationText,seekListener,seekBar, controlContent,audioVisualize)

    }

}
