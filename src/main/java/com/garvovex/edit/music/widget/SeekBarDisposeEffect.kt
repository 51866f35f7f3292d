/*
 * Detaches the seek bar's change listener when the effect that returned this result is disposed.
 */
package com.garvovex.edit.music.widget

import android.widget.SeekBar
import androidx.compose.runtime.DisposableEffectResult

class SeekBarDisposeEffect(
    private val seekBar: SeekBar
) : DisposableEffectResult {
    override fun dispose() {
        seekBar.setOnSeekBarChangeListener(null)
    }
}
