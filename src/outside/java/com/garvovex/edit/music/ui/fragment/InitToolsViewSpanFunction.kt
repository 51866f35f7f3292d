/*
 * Adapts a span function that also needs the tool into the scope-and-index form the lazy grid
 * accepts.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.garvovex.edit.music.bean.MusicTools

class InitToolsViewSpanFunction(
    private val span: (LazyGridItemSpanScope, Int, MusicTools) -> GridItemSpan,
    private val items: List<MusicTools>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // Index must lie within items, or get throws IndexOutOfBoundsException.
        val item = items.get(index)
        return span.invoke(scope, index, item)
    }

}
