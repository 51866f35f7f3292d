/*
 * Forwards a MusicInfo and MusicTools pair to the manager's handleMusic, so that method can be
 * passed around as a function value.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

class RequestPermissionManagerStartAbilityIntent1(private val manager: RequestPermissionManager) : (MusicInfo, MusicTools) -> Unit {
  override operator fun invoke(musicInfo: MusicInfo, musicTools: MusicTools) {
    manager.handleMusic(musicInfo, musicTools)
  }
}
