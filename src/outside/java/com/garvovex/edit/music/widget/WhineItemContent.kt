/*
 * Holds one music item's display settings as constructor values, and its invoke renders them by
 * calling whineItem. select and playState are passed as State holders rather than their current
 * values, so reading them happens inside whineItem. The other values stay fixed for the life of
 * the instance.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.garvovex.edit.music.bean.MusicTools

private class WhineItemContent(
    private val music: MusicTools,
    private val listener: (MusicTools) -> Unit,
    private val select: State<MusicTools>,
    private val playState: State<Boolean>,
    private val color: Color,
    private val textSize: TextUnit,
    private val textPaddingTop: Dp,
    private val iconWidthPercent: Float
) {
    @Composable
    operator fun invoke() {
        val music: MusicTools = this.music
        val listener: (MusicTools) -> Unit = this.listener
        val select: State<MusicTools> = this.select
        val playState: State<Boolean> = this.playState
        val color: Color = this.color
        val textSize: TextUnit = this.textSize
        val textPaddingTop: Dp = this.textPaddingTop
        val iconWidthPercent: Float = this.iconWidthPercent
        // All eight constructor values reach whineItem by name, unchanged. Nothing here checks
        // them or calls listener.
        whineItem(
            music = music,
            listener = listener,
            select = select,
            playState = playState,

            color = color,
            textSize = textSize,
            textPaddingTop = textPaddingTop,
            iconWidthPercent = iconWidthPercent
        )
    }
}
