package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.j_2
import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import java.io.File

internal class ShowRenameDialog3(val musicInfo: MusicInfo, val activity: LocalFileManagerActivity) : Function1<String, Unit> {
  override fun invoke(newName: String) {
    val path: String? = musicInfo.path
    val ext = j_2.i(path)
    val parentDir: String = File(path).parent
    // The extension is split off and appended again after the base name; for example, base "song"
    // and "mp3" give "song.mp3".
    val base: String = MusicFileUtils.getAvailableBaseName(parentDir, "$newName.${ext}")
    val fileName: String = "$base.${ext}"
    val success: Boolean = j_2.p(j_2.h(path), fileName)
    if (success) {
      musicInfo.filename = fileName
      // The new path keeps the old parent directory and only swaps the file name.
      musicInfo.path = File(path).parent.plus(File.separator).plus(fileName)
      MediaUtils.notifyFileChanged(activity, File(musicInfo.path.toString()))
      activity.replaceItem(activity.allData, musicInfo.path, musicInfo)
      activity.replaceItem(activity.currentData, musicInfo.path, musicInfo)
      u0_2.b(2132083701)
    } else {
      u0_2.b(2132083700)
    }
    // Cleared on both success and failure.
    activity.renameTarget.value = null
  }
}
