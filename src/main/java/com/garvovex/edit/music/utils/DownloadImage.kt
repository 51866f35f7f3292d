/*
 * Downloads an image into Glide's cache on the IO dispatcher, then renames the cached file so its
 * extension matches a guessed content type. The renamed file's path goes to onResult. Any
 * exception, including a failed download, ends in onResult(false, null).
 */
package com.garvovex.edit.music.utils

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadImage(
    url: String,
    onResult: suspend (Boolean,String?) -> Unit
) {
    try {
        // Get image from url
        val fileName = withContext(Dispatchers.IO) {
            Glide.with(Utils.getApp()).downloadOnly().load(url)
                .submit(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
                ).get()
        }
        // // Guess image file type (extension) and recreate real fileName
        val contentType = URLConnection.guessContentTypeFromName(fileName.name) ?: "image/jpeg"
        // Only png and gif get their own extension; anything else becomes .jpg, e.g. an
        // extensionless cache file that falls back to image/jpeg.
        val extension = when (contentType) {
            "image/png" -> ".png"
            "image/gif" -> ".gif"
            else -> ".jpg"
        }
        val realName = FileUtils.getFileNameNoExtension(fileName.path) + extension
        FileUtils.rename(fileName, realName)
        val picFile = File(fileName.parent, realName)
        Log.i("yyyyy","picFile:${picFile?.exists()}")
        onResult(true, picFile?.path)
    } catch (e: Exception) {
        e.printStackTrace()
        onResult(false, null)
    }
}
