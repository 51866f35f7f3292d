/*
 * Fills a lazy grid with one header item, followed by one cell for each entry in the fragment's
 * tools list.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal class ToolsGridBuilder(
    private val fragment: MainFragment,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        p1.item(
            span = ToolsGridHeaderType,
            content = ToolsGridHeaderContent(fragment),
        )

        val items = fragment.tools

        // A null key and span keep the grid's defaults, and the content type and the cells read
        // the same list.
        p1.items(
            count = items.size,
            key = null,
            span = null,
            contentType = ToolsItemContentType(items),
            itemContent = { index -> ToolsItemContent(items, fragment)(this, index) },
        )
    }
}
