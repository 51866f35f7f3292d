/*
 * Renames a recording's file to the name typed in the dialog, keeps its extension and avoids a
 * clash in the same folder. On success it updates the MusicInfo in place, asks the media scanner
 * to index the new path and replaces the matching list entry with a fresh copy. In both outcomes
 * it then clears renameItem to close the dialog.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import java.io.File

internal class RecordingListActivityShowRenameDialog3(
    private val info: MusicInfo,
    private val activity: RecordingListActivity
) : (String) -> Unit {
    override fun invoke(it: String) {

        // 文件路径
        val path = info.path

        // 文件扩展名
        val extensionName = FileUtils.getFileExtension(path)

        // 父路径
        val newName = File(path as String).parent.run {
            // 防止文件名存在
            MusicFileUtils.getAvailableBaseName(this, "$it.$extensionName")
        }

        // 拿到新的名字
        val newFileName = "$newName.$extensionName"

        // 重命名文件
        val setFile = FileUtils.getFileByPath(path).run {
            // Example: path /a/song.mp3 and input demo give extension mp3, and if
            // getAvailableBaseName returns demo, the file becomes demo.mp3.
            FileUtils.rename(this, newFileName)
        }

        // 成功之后赋值
        if (setFile) {
            // 文件名
            info.filename = newFileName
            // 路径
            info.path = "${File(path).parent}${File.separator}$newFileName"
            // 更新媒体数据库
            MediaUtils.notifyMediaScan(activity, File(info.path.toString()))

            // 数据刷新
            val newPath = info.path
            val findIndex = activity.allData.indexOfFirst {
                it.path == newPath
            }

            if (findIndex != -1) {
                val newInfo = MusicInfo(
                    path = info.path,
                    size = info.size,
                    duration = info.duration,
                    durationTime = info.durationTime,
                    thumbPath = info.thumbPath,
                    filename = info.filename,
                    singer = info.singer,
                    type = info.type,
                    albumId = info.albumId,
                    id = info.id,
                    md5 = info.md5,
                    fileSize = info.fileSize,
                    cache = info.cache,
                ).apply {
                    // A copy is stored instead of info itself, and lastModified is set here
                    // because the constructor call does not pass it.
                    lastModified = info.lastModified
                }
                activity.allData[findIndex] = newInfo
            }
            ToastUtils.showShort(2132083626)

        } else {
            ToastUtils.showShort(2132083625)
        }

        // This runs after both outcomes, so the dialog closes even when the rename fails.
        activity.renameItem.value = null

    }
}
