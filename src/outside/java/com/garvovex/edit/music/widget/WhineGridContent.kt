/*
 * Fills a lazy grid with one whineItem cell per tool in WhineManager.tools. Every cell gets the
 * same click listener, selection and play-state holders, and styling values.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.WhineManager

internal class WhineGridContent(
    private val listener: (MusicTools) -> Unit,
    private val select: State<MusicTools?>,
    private val playState: State<Boolean>,
    private val color: Color,
    private val textSize: TextUnit,
    private val textPaddingTop: Float,
    private val iconWidthPercent: Float
) : (LazyGridScope) -> Unit {
    /**
     * The select and playState holders are passed on without being read here, so any reading of
     * them happens inside whineItem.
     */
    override fun invoke(item: LazyGridScope) {
        // The tool list is read on each invocation. When it is null, no items are added and the
        // grid stays empty.
        WhineManager.tools?.let {
            item.items(it) { tool ->
                whineItem(
                tool,
                listener,
                select,
                playState,
                color,
                textSize,
                textPaddingTop,
                iconWidthPercent
                )
            }
        }
    }
}
