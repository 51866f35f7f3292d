package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import java.io.File

/**
 * Extraction done: the audio of the video joins the picked list like a picked audio file.
 */
internal class AudioSelectExtractMusic2(private val activity: AudioSelectActivity, private val file: File) : () -> Unit {
    override fun invoke() {
        activity.showExtractProgress.value = false
        val info = MusicInfo()
        info.covertMusicInfo(file.path)
        activity.onAudioPicked(info, activity.from ?: "")
    }
}
