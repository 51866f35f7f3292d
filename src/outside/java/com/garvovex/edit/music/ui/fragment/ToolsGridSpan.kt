/*
 * Gives every lazy grid item a span of five cells, ignoring the scope it receives.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object ToolsGridSpan : LazyGridItemSpanScope.() -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(5)
    }
}
