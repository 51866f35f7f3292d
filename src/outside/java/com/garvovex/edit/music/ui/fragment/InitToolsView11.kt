/*
 * Gives every lazy-grid item it is used for a span of five columns, whatever the span scope
 * reports.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

internal object InitToolsView11 : Lambda<GridItemSpan>(1),
    Function1<LazyGridItemSpanScope, GridItemSpan> {
  override fun invoke(spanScope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(5)
}
