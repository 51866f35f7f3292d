/*
 * Deletes the chosen track's file. It first closes the more-options tab by clearing
 * mediaPairState, then passes the path and file name to the delete permission manager.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

/**
 * 删除文件
 */
class ShowMusicMoreTabDeleteFile(
    private val activity: NewMainActivity
) : (MusicInfo) -> Unit {
    override fun invoke(selected: MusicInfo) {
        activity.mediaPairState.value = null
        // A null path or file name is sent as an empty string. ShowMusicMoreTabNoop is the
        // follow-up callback, so nothing else runs here afterwards.
        activity.deletePermissionManager.requestDelete(
            selected.path ?: "",
            selected.filename ?: "",
            ShowMusicMoreTabNoop
        )
    }
}
