/*
 * Applies a confirmed rename to a track's file on disk. It keeps the old extension and picks a
 * base name through MusicFileUtils. On success it updates the MusicInfo and asks for a media scan,
 * and either outcome shows a toast.
 */
package com.garvovex.edit.music.ui.activity

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.MusicFileUtils
import java.io.File

/**
 * 显示重命名对话框
 */
class ShowRenameDialogConfirm(
    private val activity: NewMainActivity,
    private val value: MusicInfo
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The dialog is cleared first, so it also closes when path is null and the method returns
        // early.
        activity.renameTarget.value = null
        val old = value.path ?: return
        val extension = FileUtils.getFileExtension(old)
        // The candidate includes the extension. For example, text "song" and extension "mp3" give
        // "song.mp3", and ".mp3" is appended to the returned base.
        val base = MusicFileUtils.getAvailableBaseName(
            File(old).parent ?: "",
            "$text.$extension"
        )
        val newName = "$base.$extension"
        val ok = FileUtils.rename(FileUtils.getFileByPath(old), newName)
        if (ok) {
            value.filename = newName
            // The new path is the old parent folder plus the new name, which is the folder
            // FileUtils.rename renamed the file in.
            value.path = File(old).parent + File.separator + newName
            MediaUtils.notifyMediaScan(activity, File(value.path.toString()))
            val msg = activity.getString(R.string.renamed)
            // A toast appears only when the string resource is not empty.
            if (!TextUtils.isEmpty(msg)) ToastUtils.showLong(msg)
        } else {
            val failed = activity.getString(R.string.rename_failed)
            if (!TextUtils.isEmpty(failed)) ToastUtils.showLong(failed)
        }
    }
}
