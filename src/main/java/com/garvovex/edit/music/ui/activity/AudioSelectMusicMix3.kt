package com.garvovex.edit.music.ui.activity

/**
 * Mix done: the mixed file (in the temp folder) opens in the player to be saved.
 */
internal class AudioSelectMusicMix3(private val activity: AudioSelectActivity) : (Any?) -> Unit {
    override fun invoke(path: Any?) {
        activity.showMixProgress.value = false
        activity.openResult(path as String)
    }
}
