/*
 * Shares a recording through the system chooser. It builds a content URI for the recording's file
 * and sends it as audio, or shows a toast if the file no longer exists.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.bean.MusicInfo
import java.io.File

internal class RecordingListActivityShowMoreView11(
    private val activity: RecordingListActivity
) : (MusicInfo) -> Unit {
    override fun invoke(item: MusicInfo) {
        val fileName = item.path

        if (fileName.isNullOrEmpty()) {
            return
        }

        val context = activity
        val file = File(fileName)
        if (file.exists()) {
            // The authority must match a FileProvider declared as the package name plus
            // .fileprovider, or getUriForFile throws.
            val uri: Uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setType("audio/*")
            // Without this flag the receiving app could not read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(shareIntent, "分享音频文件"))

        } else {
            ToastUtils.showLong("音频文件不存在")
        }
    }

}
