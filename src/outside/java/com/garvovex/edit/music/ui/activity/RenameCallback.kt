/*
 * Renames the file behind a MusicInfo to a name the user typed, keeping its extension and passing
 * the name through resolveDuplicateName for the same folder. On success it updates the item's
 * filename and path, asks the media scanner to index the new file, and replaces the entry in both
 * allData and currentData. Success and failure each show a toast, and renameTarget is cleared
 * afterwards in both cases.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import java.io.File

internal class RenameCallback(
    private val value: MusicInfo,
    private val activity: LocalFileManagerActivity,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // A null path throws here, before anything is renamed or cleared.
        val oldPath = value.path!!
        val ext = FileUtils.getFileExtension(oldPath)

        val parentDir = File(oldPath).parent
        val resolvedName = MusicFileUtils.resolveDuplicateName(parentDir, "${it}.${ext}")
        val newFileName = "${resolvedName}.${ext}"
        val success = FileUtils.rename(FileUtils.getFileByPath(oldPath), newFileName)

        if (success) {
            value.filename = newFileName
            value.path = File(oldPath).parent + File.separator + newFileName
            MediaUtils.notifyMediaScan(activity, File(value.path.toString()))
            LocalFileManagerActivity.replaceItem(activity, activity.allData, value.path, value)
            LocalFileManagerActivity.replaceItem(activity, activity.currentData, value.path, value)
            ToastUtils.showShort(R.string.renamed)
        } else {
            ToastUtils.showShort(R.string.rename_failed)
        }

        activity.renameTarget.value = null
    }
}
