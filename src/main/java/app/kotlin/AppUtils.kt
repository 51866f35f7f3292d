package app.kotlin

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import java.io.File

object AppUtils {
    /**
     * Opens the share sheet for an audio file through the app's FileProvider; a missing file only
     * shows a message.
     */
    fun shareAudioFile(context: Context, path: String) {
        val file = File(path)
        if (!file.exists()) {
            ToastUtils.showLong("音频文件不存在")
            return
        }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val shareIntent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setType("audio/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(shareIntent, "分享音频文件"))
    }
}
