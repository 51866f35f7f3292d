/*
 * Holds one music item and its action callbacks so that the more-actions view can be shown later
 * as a composable call that takes no arguments.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.MusicInfo

class LocalMusicMoreTabViewUpdate(
    private val info: MusicInfo,
    private val shareInvoke: (info: MusicInfo) -> Unit,
    private val renameInvoke: (info: MusicInfo) -> Unit,
    private val deleteInvoke: (info: MusicInfo) -> Unit,
    private val editInvoke: (start: Int, end: Int) -> Unit,
    private val dismiss: () -> Unit
) {
    //封装组合函数调用
    @Composable
    operator fun invoke() {
        // Each invocation composes LocalMusicMoreTabView with the same stored item and callbacks.
        LocalMusicMoreTabView(info, shareInvoke, renameInvoke, deleteInvoke, editInvoke, dismiss)
    }
}
