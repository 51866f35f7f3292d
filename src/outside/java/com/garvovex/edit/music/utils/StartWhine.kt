/*
 * Copies the source audio next to itself under a name from MusicFileUtils.getNextCopyName. It then
 * converts the copy with HAEChangeVoiceFileCommon using the chosen voice type and writes into
 * PathConfig.TEMP_MUSIC_PATH. ItemClickListener receives result for the outcome. When the copy
 * fails, the failure callback runs on the main dispatcher.
 */
package com.garvovex.edit.music.utils

import com.blankj.utilcode.util.FileUtils

import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFileCommon
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startWhine(file: File, voiceOption: VoiceTypeCommon, result: (Boolean) -> Unit) {

    val dirPath: String = file.parent
    val prefix = FileUtils.n(file.path)

    val quoteFile = MusicFileUtils.getNextCopyName(dirPath, "${prefix}.mp3")
    val quotePath = "${file?.parent}${File.separator}${quoteFile}"
    if (copyFile(file?.path.toString(), quotePath)!!) {
        // 变声
        val targetPath = PathConfig.TEMP_MUSIC_PATH!!
        val voicePath = MusicFileUtils.getNextCopyName(
            targetPath, FileUtils.getFileName(quotePath)
        )
        val haeChangeVoiceFileCommon = HAEChangeVoiceFileCommon()
        // The voice type must be set before applyAudioFile, so that the conversion uses
        // voiceOption.
        haeChangeVoiceFileCommon.changeVoiceType(voiceOption)
        haeChangeVoiceFileCommon.applyAudioFile(
            quotePath, targetPath, FileUtils.n(voicePath),
            ItemClickListener(result)
        )
    } else {
        // startWhineOnFail shows a toast, so it is switched to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            startWhineOnFail(result)
        }
    }
}
