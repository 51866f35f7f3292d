/*
 * Callback that forwards each MusicInfo and MusicTools pair to the manager's invokeWithPermission,
 * behaving the same as RequestPermissionManagerCheckStorageInvoke.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

/**
 * Callback from RequestPermissionManager.startAbilityIntent.
 */
class RequestPermissionManagerStartAbilityIntent(
    private val manager: RequestPermissionManager,
) : (MusicInfo, MusicTools) -> Unit {
    override fun invoke(musicInfo: MusicInfo, musicTools: MusicTools) {
        manager.invokeWithPermission(musicInfo, musicTools)
    }
}
