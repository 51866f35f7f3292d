package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToFirstItem(activity: LocalFileManagerActivity, listState: LazyListState) {
    // Skips the scroll when only the empty placeholder is shown.
    if (activity.currentData.isNotEmpty()) {
        listState.scrollToItem(0)
    }
}
