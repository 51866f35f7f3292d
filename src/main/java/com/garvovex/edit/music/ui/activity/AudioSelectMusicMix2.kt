package com.garvovex.edit.music.ui.activity

import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R

/**
 * Mix failed: the progress dialog closes and a toast tells it; the screen stays open.
 */
internal class AudioSelectMusicMix2(private val activity: AudioSelectActivity) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        activity.showMixProgress.value = false
        activity.showMergeProgress.value = false
        Toast.makeText(Utils.getApp(), R.string.audio_edit_error, Toast.LENGTH_SHORT).show()
    }
}
