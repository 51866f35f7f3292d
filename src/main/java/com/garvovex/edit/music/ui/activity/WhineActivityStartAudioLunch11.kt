/*
 * Callback that receives a recording path: it sets WhineManager's playback rate to 44100, stores
 * the recording and the chosen music's path, and raises both save flags.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.manager.WhineManager
import java.io.File

internal class WhineActivityStartAudioLunch11(
    private val item: MusicInfo
) : (String) -> Unit {
    override fun invoke(it: String) {
        WhineManager.setPlaybackRate(44100)
        WhineManager.recordPath = File(it)
        WhineManager.sourcePath = item.path
        WhineManager.saveState.value = true
        WhineManager.clickReset = false
        WhineManager.showSave.value = true
    }
}
