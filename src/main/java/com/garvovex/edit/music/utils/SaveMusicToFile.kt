/*
 * Saves an audio file into the music folder with the given MIME type. It uses a MediaStore insert
 * and stream copy first, and falls back to a direct file copy when the insert returns null or any
 * step throws. Only a success flag reaches result, on the main thread; a failure also shows a
 * toast.
 */
package com.garvovex.edit.music.utils

import android.provider.MediaStore
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveMusicToFile(
    name: String,
    file: File,
    duration: String? = null,
    mimeType:String = "audio/*",
    result: (Boolean) -> Unit,
) {
    try {
        FileUtils.createOrExistsDir(PathConfig.INSTANCE.getMUSIC_PATH())
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val path = PathConfig.INSTANCE.getMUSIC_PATH()
    var isWriteSuccess = false
    // The name returned here is used both for the MediaStore row and for the fallback copy target.
    val fileName = MusicFileUtils.getAvailableFileName(path, name)

    try {
        val values = MediaUtils.buildMediaValues(fileName, file, duration, null, mimeType)
        val contentResolver = Utils.getApp().contentResolver
        // Entries with the same display name in the music folder are removed before the new insert.
        contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_display_name = ? AND _data = ?", arrayOf(fileName, File(path, fileName).absolutePath));
        val contentUri =
            contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)

        if (null == contentUri) {
            if (FileUtils.copy(file, File(PathConfig.INSTANCE.getMUSIC_PATH(), fileName))) {
                isWriteSuccess = true
            }
        } else {
            // Streams 1024-byte chunks with a flush per chunk; the use blocks close both streams
            // even if a read or write throws.
            FileInputStream(file).use { inputStream ->
                contentResolver.openOutputStream(contentUri).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (inputStream.read(buf).also { len = it } != -1) {
                        outputStream?.write(buf, 0, len)
                        outputStream?.flush()
                    }
                    CloseUtils.closeIOQuietly(outputStream)
                }
                CloseUtils.closeIOQuietly(inputStream)
            }
            isWriteSuccess = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from the delete, the insert or the stream copy falls back to copying the
        // file directly.
        if (FileUtils.copy(file, File(PathConfig.INSTANCE.getMUSIC_PATH(), fileName))) {
            isWriteSuccess = true
        }
    }

    withContext(Dispatchers.Main) {
        if (!isWriteSuccess)
            ToastUtils.showShort(R.string.save_exception)
        result.invoke(isWriteSuccess)
    }
}
