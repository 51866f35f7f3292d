/*
 * Adapts an item-based span lambda to the index-based form: it looks up items[index] and calls
 * span with the given grid scope as receiver.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class WhineItemsSpanAdapter(
    private val span: LazyGridItemSpanScope.(item: Any) -> GridItemSpan,
    private val items:List<Any>
): (LazyGridItemSpanScope, Int) -> GridItemSpan{
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope,items[index])
}
