/*
 * Turns the manager's musicCallback into a two-argument function value, passing the music and tool
 * arguments through unchanged.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

class RequestPermissionManagerCheckExternalStorage1(private val manager: RequestPermissionManager) : (MusicInfo, MusicTools) -> Unit {
  override operator fun invoke(music: MusicInfo, tool: MusicTools) {
    manager.musicCallback(music, tool)
  }
}
