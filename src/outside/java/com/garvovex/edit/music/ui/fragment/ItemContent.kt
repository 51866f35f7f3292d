/*
 * Draws the draft at a given index of the stored list through the fragment's initHistoryItem; an
 * index outside the list throws.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.DraftDbInfo

@Suppress("NOTHING_TO_INLINE")
class ItemContent(private val items: List<DraftDbInfo>, private val fragment: DraftFragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        fragment.initHistoryItem(items[index])
    }
}
