/*
 * Renames the file behind a MusicInfo to a user-chosen name, keeping its extension. It receives
 * the new name as a callback. On success it updates the item in place, requests a media scan and
 * refreshes both activity lists. In every case it resets renameTarget.
 */
package com.garvovex.edit.music.ui.activity

import android.widget.Toast
import com.blankj.utilcode.util.FileUtils
import toast.ToastUtils
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import java.io.File

internal class ShowRenameDialog3(val musicInfo: MusicInfo, val activity: LocalFileManagerActivity) : Function1<String, Unit> {
  override fun invoke(newName: String) {
    val path: String? = musicInfo.path
    val ext = FileUtils.getFileExtension(path)
    val parentDir: String = File(path).parent
    // The extension comes from the old path. For newName "song" and extension "mp3", the helper is
    // asked about "song.mp3" in the same folder, and the final name is its returned base plus
    // ".mp3".
    val base: String = MusicFileUtils.getAvailableBaseName(parentDir, "$newName.${ext}")
    val fileName: String = "$base.${ext}"
    val success: Boolean = FileUtils.rename(FileUtils.getFileByPath(path), fileName)
    if (success) {
      musicInfo.filename = fileName
      // The new path is rebuilt from the old parent folder, so allData and currentData are then
      // updated under the new path.
      musicInfo.path = File(path).parent.plus(File.separator).plus(fileName)
      MediaUtils.notifyMediaScan(activity, File(musicInfo.path.toString()))
      activity.replaceMusicInfo(activity.allData, musicInfo.path, musicInfo)
      activity.replaceMusicInfo(activity.currentData, musicInfo.path, musicInfo)
      ToastUtils.show(2132083701, Toast.LENGTH_SHORT)
    } else {
      ToastUtils.show(2132083700, Toast.LENGTH_SHORT)
    }
    // This reset runs after both a successful and a failed rename.
    activity.renameTarget.value = null
  }
}
