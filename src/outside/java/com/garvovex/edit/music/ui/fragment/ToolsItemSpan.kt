/*
 * Adapts a span function that takes the scope, the index and the tool into the grid's (scope,
 * index) span signature, looking the tool up in items.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.garvovex.edit.music.bean.MusicTools

internal class ToolsItemSpan(
    private val span: (LazyGridItemSpanScope, Int, MusicTools) -> GridItemSpan,
    private val items: List<MusicTools>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan =
        span(p1, p2, items[p2])
}
