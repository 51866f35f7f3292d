/*
 * Fills a lazy list with one ItemContent entry for each draft in the fragment's history.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.LazyListScope

@Suppress("NOTHING_TO_INLINE")
internal class HistoryListContent(private val fragment: DraftFragment) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Throws if history is null; this one list supplies the count, the content types and the
        // rendered items.
        val list = fragment.history.value!!
        val content = ItemContent(list, fragment)
        lazyListScope.items(
            list.size,
            key = null,
            contentType = ItemContentTypeLambda(NullContentType, list),
            itemContent = { index -> content(this, index) }
        )
    }
}
