package com.garvovex.edit.music.ui.activity

import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R

/**
 * Extraction failed: the progress closes and a toast tells it.
 */
internal class AudioSelectExtractMusic4(private val activity: AudioSelectActivity) : () -> Unit {
    override fun invoke() {
        activity.showExtractProgress.value = false
        Toast.makeText(Utils.getApp(), R.string.audio_edit_error, Toast.LENGTH_SHORT).show()
    }
}
