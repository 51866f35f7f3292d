/*
 * Grid content builder that fills a lazy grid with a header from initEditView spanning two
 * columns, followed by one cell per entry of fragment.tools.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garvovex.edit.music.widget.SetToolsItem

class InitToolsViewGrid(private val fragment: MainFragment) : Function1<LazyGridScope, Unit> {

    override fun invoke(lazyGridScope: LazyGridScope) {
        // Header cell, followed by one cell per tool
        lazyGridScope.item(
            span = { GridItemSpan(2) },
            content = {
                fragment.initEditView()
            }
        )
        // tools is read once here, and the item lambdas index this same list.
        val tools = fragment.tools
        lazyGridScope.items(
            count = tools.size,
            contentType = {
                tools.get(it)
                null
            },
            key = null
        ) {
            val item = tools.get(it)
            // Tapping a cell records its type as from, then requests permission.
            SetToolsItem(item, {
                fragment.from = item.type
                fragment.requestPermission()
            })
        }
    }

}
