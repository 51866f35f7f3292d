package com.garvovex.edit.music.ui.activity

/**
 * Mix progress: the percent goes to the progress dialog.
 */
internal class AudioSelectMusicMix1(private val activity: AudioSelectActivity) : (Any?) -> Unit {
    override fun invoke(progress: Any?) {
        activity.mergeProgress.intValue = (progress as? Number)?.toInt() ?: 0
    }
}
