/*
 * Exposes the manager's handleMusic as a two-argument function value, forwarding the music and
 * tool arguments unchanged.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

class RequestPermissionManagerCheckStorage1(private val manager: RequestPermissionManager) : (MusicInfo, MusicTools) -> Unit {
  override operator fun invoke(music: MusicInfo, tool: MusicTools) {
    manager.handleMusic(music, tool)
  }
}
