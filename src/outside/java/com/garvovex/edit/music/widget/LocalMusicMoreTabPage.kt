/*
 * Supplies the page content for a pager: each page is a full-width Box with centred content that
 * shows either EditControlView or MusicMoreControlView for one MusicInfo. The callbacks captured
 * at construction are forwarded unchanged. The same dismiss callback goes to both views.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

class LocalMusicMoreTabPage(
    private val info: MusicInfo,
    private val editInvoke: (MusicInfo, MusicTools) -> Unit,
    private val dismiss: () -> Unit,
    private val shareInvoke: (MusicInfo) -> Unit,
    private val renameInvoke: (MusicInfo) -> Unit,
    private val deleteInvoke: (MusicInfo) -> Unit
) : @Composable PagerScope.(
    Int
) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // The full-width box with Center alignment places the chosen view in the middle of the
        // page's width.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // First page shows the edit tools, the other page the share/rename/delete actions
            if (page == 0) {
                // Gets only the edit callback and dismiss, not the share, rename or delete
                // callbacks.
                EditControlView(
                    info = info,
                    editInvoke = editInvoke,
                    dismiss = dismiss
                )
            } else {
                // Every page index other than 0, for example 1 or 3, reaches this branch, so a
                // pager with more than two pages would show this view again.
                MusicMoreControlView(
                    info = info,
                    shareInvoke = shareInvoke,
                    renameInvoke = renameInvoke,
                    deleteInvoke = deleteInvoke,
                    dismiss = dismiss
                )
            }
        }
    }
}
