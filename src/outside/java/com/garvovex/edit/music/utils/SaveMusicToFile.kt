package com.garvovex.edit.music.utils

import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.component.widget.recycler.a_2
import com.huawei.hms.framework.common.IoUtils
import com.garvovex.edit.music.R
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same flow as saveMusicFile, but the MIME type is caller-chosen and no path is returned.
 */
suspend fun saveMusicToFile(
    name: String,
    file: File,
    duration: String? = null,
    mimeType:String = "audio/*",
    result: (Boolean) -> Unit,
) {
    // Failure here is only printed; the save is still attempted afterwards.
    try {
        FileUtils.e(MusicPaths.MUSIC_PATH)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    val path = MusicPaths.MUSIC_PATH
    var isWriteSuccess = false
    val fileName = MusicFileUtils.getAvailableFileName(path, name)

    try {
        val values = MediaUtils.buildContentValues(fileName, file, duration, null, mimeType)
        val contentResolver = Utils.getApp().contentResolver
        // Entries with the same display name are removed before the new insert.
        contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_display_name = ?", arrayOf(fileName));
        val contentUri =
            contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)

        if (null == contentUri) {
            if (FileUtils.a(file, File(MusicPaths.MUSIC_PATH, fileName))) {
                isWriteSuccess = true
            }
        } else {
            val inputStream = FileInputStream(file)
            contentResolver.openOutputStream(contentUri).use { outputStream ->
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream.read(buf).also { len = it } != -1) {
                    outputStream?.write(buf, 0, len)
                    outputStream?.flush()
                }
                IoUtils.closeSecure(outputStream)
            }
            IoUtils.closeSecure(inputStream)
            isWriteSuccess = true
        }
    } catch (e: Exception) {
        // Exceptions in the stream copy fall back to the same call as a null Uri.
        e.printStackTrace()
        if (FileUtils.a(file, File(MusicPaths.MUSIC_PATH, fileName))) {
            isWriteSuccess = true
        }
    }

    MediaUtils.releaseScope()
    withContext(Dispatchers.Main) {
        // The message is shown only on failure; result runs on the main thread.
        if (!isWriteSuccess)
            a_2.m(R.string.save_exception,0)
        result.invoke(isWriteSuccess)
    }
}
