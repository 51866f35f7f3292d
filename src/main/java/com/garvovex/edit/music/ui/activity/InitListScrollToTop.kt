package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class InitListScrollToTop(
    private val activity: LocalFileManagerActivity,
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only scrolls when there are items; an empty list has nothing to scroll to.
        if (activity.currentData.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }
}
