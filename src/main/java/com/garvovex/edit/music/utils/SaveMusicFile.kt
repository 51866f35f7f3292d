/*
 * Copies an audio file into the music folder under the name from getAvailableFileName. It tries a
 * MediaStore insert and stream copy first, and falls back to a direct file copy when the insert
 * yields no URI or anything throws. The outcome and the target File arrive on the main thread,
 * with a toast on failure.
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

suspend fun saveMusicFile(
    name: String,
    file: File,
    duration: String? = null,
    artist: String? = null,
    result: (Boolean, File) -> Unit,
) {
    try {
        FileUtils.createOrExistsDir(PathConfig.INSTANCE.getMUSIC_PATH())
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val path = PathConfig.INSTANCE.getMUSIC_PATH()
    var isWriteSuccess = false
    val fileName = MusicFileUtils.getAvailableFileName(path, name)

    try {
        val values = MediaUtils.buildMediaValues(fileName, file, duration, artist, "audio/*")
        val contentResolver = Utils.getApp().contentResolver
        // Any existing entry with this display name in the music folder is removed before inserting.
        contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_display_name = ? AND _data = ?", arrayOf(fileName, File(path, fileName).absolutePath));
        val contentUri =
            contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)

        // A null URI from insert means no row was created, so the bytes are copied straight to the
        // folder path instead.
        if (null == contentUri) {
            if (FileUtils.copy(file, File(PathConfig.INSTANCE.getMUSIC_PATH(), fileName))) {
                isWriteSuccess = true
            }
        } else {
            val inputStream = FileInputStream(file)
            try {
                // Copies 1024 bytes at a time and flushes after each chunk; a null output stream
                // turns the writes into no-ops.
                contentResolver.openOutputStream(contentUri).use { outputStream ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (inputStream.read(buf).also { len = it } != -1) {
                        outputStream?.write(buf, 0, len)
                        outputStream?.flush()
                    }
                    CloseUtils.closeIOQuietly(outputStream)
                }
            } finally {
                CloseUtils.closeIOQuietly(inputStream)
            }
            isWriteSuccess = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception in the MediaStore path, including one thrown partway through the stream
        // copy, falls back to a plain file copy under the same name.
        if (FileUtils.copy(file, File(PathConfig.INSTANCE.getMUSIC_PATH(), fileName))) {
            isWriteSuccess = true
        }
    }

    withContext(Dispatchers.Main) {
        if (!isWriteSuccess)
            ToastUtils.showShort(R.string.save_exception)
        // The File passed back is always the folder path plus fileName, even when the bytes went
        // only through a MediaStore URI.
        result.invoke(isWriteSuccess, File(PathConfig.INSTANCE.getMUSIC_PATH(), fileName))
    }
}
