/*
 * Holds the arguments for MusicMoreControlView and calls it from a composable invoke. Each
 * recomposition passes the same info and the same share, rename, delete and dismiss callbacks,
 * unchanged.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

internal class MusicMoreControlViewRecompose(
    private val info: MusicInfo,
    private val shareInvoke: (MusicTools) -> Unit,
    private val renameInvoke: (MusicTools) -> Unit,
    private val deleteInvoke: (MusicTools) -> Unit,
    private val dismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        MusicMoreControlView(info, shareInvoke, renameInvoke, deleteInvoke, dismiss)
    }
}
