/*
 * Handles a finished save by storing the output file, the item's source path and a fixed playback
 * rate on the WhineManager singleton. It then sets the flags that drive the save UI.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.WhineManager
import java.io.File
import kotlin.jvm.internal.Lambda

internal class StartAudioSaveCallback(private val item: MusicInfo) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(path: String) {
        val manager = WhineManager.instance
        // The rate is always 44100, whatever item was saved.
        manager.playbackRate = 44100
        manager.recordPath = File(path)
        manager.sourcePath = item.path
        manager.saveState.value = true
        manager.clickReset = false
        manager.showSave.value = true
    }
}
