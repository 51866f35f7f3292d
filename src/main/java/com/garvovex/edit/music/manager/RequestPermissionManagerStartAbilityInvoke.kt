/*
 * Stateless callback that accepts a MusicInfo and a MusicTools, ignores both, and does nothing
 * when invoked.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

/**
 * Default no-op value of RequestPermissionManager.startAbilityInvoke.
 */
object RequestPermissionManagerStartAbilityInvoke : (MusicInfo, MusicTools) -> Unit {
    override fun invoke(musicInfo: MusicInfo, musicTools: MusicTools) { }
}
