/*
 * Converts the source file from PCM to WAV next to it, then applies the chosen voice type to that
 * output and writes the result into the temp music directory. The outcome reaches result through
 * WhineCallback, or through StartWhineFailure on the main dispatcher when the conversion returns
 * false.
 */
package com.garvovex.edit.music.utils


import com.blankj.utilcode.util.FileUtils


import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFileCommon
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartWhineTask(
    private val file: File,
    private val voiceOption: VoiceTypeCommon,
    private val result: (Boolean) -> Unit,
) {
    suspend fun execute() {
        val srcDir =
            file.parent
        // Asks for the source base name with a .mp3 extension, passing the source directory so
        // getAvailableFileName can pick the name there, even though the content is WAV.
        val outFileName =
            MusicFileUtils.getAvailableFileName(
                srcDir,
                FileUtils.getFileNameNoExtension(file.path) +
                    ".mp3",
            )
        val outPath =
            file.parent + File.separator + outFileName
        val mp3 =
            AudioUtils2.convertPcmToWav(file.path, outPath)
        // The !! throws if convertPcmToWav returns null, so only true or false reach the branches.
        if (mp3!!) {
            val path =
                PathConfig.INSTANCE.getTEMP_MUSIC_PATH()
            val outName =
                MusicFileUtils.getAvailableFileName(
                    path,
                    FileUtils.getFileName(outPath),
                )
            val syn =
                HAEChangeVoiceFileCommon()
            syn.changeVoiceType(voiceOption)
            // The output name is passed without its extension; this method returns at once, and
            // WhineCallback reports completion.
            syn.applyAudioFile(
                outPath,
                path,
                FileUtils.getFileNameNoExtension(outName),
                WhineCallback(result),
            )
        } else {
            // StartWhineFailure shows a Toast, so it is run on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                StartWhineFailure(result).execute()
            }
        }
    }
}
