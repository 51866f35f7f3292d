/*
 * Composable wrapper that draws the history view by calling the fragment's initHistoryView.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable

@Suppress("NOTHING_TO_INLINE")
internal class HistoryViewContent(private val fragment: DraftFragment) {
    @Composable
    operator fun invoke() {
        fragment.initHistoryView()
    }
}
