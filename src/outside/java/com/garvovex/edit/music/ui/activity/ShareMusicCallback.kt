package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.bean.MusicInfo
import java.io.File

internal class ShareMusicCallback(
    private val activity: LocalFileManagerActivity,
) : (MusicInfo) -> Unit {
    override fun invoke(item: MusicInfo) {
        // A null or empty path does nothing, with no message shown.
        if (item.path != null && item.path!!.isNotEmpty()) {
            val audioFile = File(item.path ?: "")
            if (!audioFile.exists()) {
                ToastUtils.showLong("音频文件不存在")
            } else {
                val uri: Uri?
                uri = FileProvider.getUriForFile(activity,activity.packageName + ".fileprovider",audioFile)
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.type = "audio/*" // 或具体的音频类型，如 "audio/mpeg"
                // Lets the chosen app read the content URI without storage permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(shareIntent, "分享音频文件"))
            }
        }
    }
}
