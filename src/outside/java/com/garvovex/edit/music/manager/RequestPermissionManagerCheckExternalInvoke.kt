/*
 * Callback that hands each MusicInfo and MusicTools pair straight to manager.startAbilityInvoke,
 * resolved at call time rather than at construction.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

/**
 * Callback from RequestPermissionManager.checkExternalStorage.
 */
class RequestPermissionManagerCheckExternalInvoke(
    private val manager: RequestPermissionManager,
) : (MusicInfo, MusicTools) -> Unit {
    override fun invoke(music: MusicInfo, tool: MusicTools) {
        manager.startAbilityInvoke(music, tool)
    }
}
