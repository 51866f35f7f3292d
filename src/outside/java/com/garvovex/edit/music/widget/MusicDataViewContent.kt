/*
 * Wraps a call to MusicDataView as a composable function object, forwarding the four paddings and
 * two texts captured at construction; since all are plain values, new text or padding needs a new
 * instance.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable

/** Recomposition content for MusicDataView. */
internal class MusicDataViewContent(
    private val paddingStart: Float,
    private val paddingTop: Float,
    private val paddingEnd: Float,
    private val paddingBottom: Float,
    private val titleText: String,
    private val descText: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MusicDataView(
            paddingStart = paddingStart,
            paddingTop = paddingTop,
            paddingEnd = paddingEnd,
            paddingBottom = paddingBottom,
            titleText = titleText,
            descText = descText
        )
    }
}
