/*
 * Kotlin object, so every reference shares one instance; its invoke ignores both the info and
 * tools arguments.
 */
package com.garvovex.edit.music.manager

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

// Default callback that does nothing
object RequestPermissionManagerStartAbilityInvoke1 : (MusicInfo, MusicTools) -> Unit {
  override operator fun invoke(info: MusicInfo, tools: MusicTools) {
  }
}
