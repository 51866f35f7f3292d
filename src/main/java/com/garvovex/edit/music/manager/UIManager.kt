package com.garvovex.edit.music.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callback.BooleanCallback
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.PathConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

// Formats the tools read as they are; other audio is converted to mp3 first.
private val toolFormats = listOf("mp3", "wav", "aac", "m4a", "flac")

/**
 * Runs on the IO dispatcher: a file in a tool format is handed on as it is; any other is
 * converted to mp3 in the temp music folder while the progress shows, and the converted item is
 * handed on. A failed conversion hands nothing on.
 */
fun covertFileType(
    owner: LifecycleOwner,
    progressStatus: BooleanCallback,
    path: String,
    result: (MusicInfo) -> Unit,
    item: MusicInfo,
) = owner.lifecycleScope.launch(Dispatchers.IO) {
    if (File(path).extension.lowercase() in toolFormats) {
        withContext(Dispatchers.Main) { result(item) }
        return@launch
    }
    withContext(Dispatchers.Main) { progressStatus.invoke(true) }
    val tempPath = PathConfig.INSTANCE.getTEMP_MUSIC_PATH()
    val out = File(tempPath, MusicFileUtils.getAvailableFileName(tempPath, File(path).nameWithoutExtension + ".mp3"))
    val session = FFmpegKit.executeWithArgumentsAsync(arrayOf("-y", "-i", path, out.path), null, null, null)
    session.future.get()
    val converted = if (ReturnCode.isSuccess(session.returnCode) && out.length() > 0) {
        MusicInfo().apply { covertMusicInfo(out.path) }
    } else null
    withContext(Dispatchers.Main) {
        progressStatus.invoke(false)
        converted?.let(result)
    }
}
