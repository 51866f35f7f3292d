/*
 * Callback that passes each MusicInfo and MusicTools pair unchanged to the manager's
 * invokeWithPermission and adds no checks or state of its own.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

/**
 * Callback from RequestPermissionManager.checkStorage.
 */
class RequestPermissionManagerCheckStorageInvoke(
    private val manager: RequestPermissionManager,
) : (MusicInfo, MusicTools) -> Unit {
    override fun invoke(music: MusicInfo, tool: MusicTools) {
        manager.invokeWithPermission(music, tool)
    }
}
