/*
 * Composable wrapper that draws one draft entry by passing its stored item to the fragment's
 * initHistoryItem.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.DraftDbInfo

@Suppress("NOTHING_TO_INLINE")
internal class HistoryItemContent(private val fragment: DraftFragment, private val item: DraftDbInfo) {
    @Composable
    operator fun invoke() {
        fragment.initHistoryItem(item = item)
    }

}
