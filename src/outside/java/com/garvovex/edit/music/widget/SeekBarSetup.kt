/*
 * Runs as a DisposableEffect body that prepares a SeekBar: it copies the duration into max,
 * applies the minimum and installs a listener that shares the drag flag and both callbacks. The
 * returned SeekBarOnDispose runs when the effect leaves composition or restarts.
 */
package com.garvovex.edit.music.widget

import android.widget.SeekBar
import androidx.compose.runtime.MutableState

/** DisposableEffect: sets max/min and the seek listener on the SeekBar. */
internal class SeekBarSetup(
    private val seekBar: SeekBar,
    private val duration: androidx.compose.runtime.MutableLongState,
    private val min: Int,
    private val onProgressChange: (Int) -> Unit,
    private val fromUserState: MutableState<Boolean>,
    private val onSeekTo: (Int) -> Unit
) : (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult {
    override fun invoke(
        scope: androidx.compose.runtime.DisposableEffectScope
    ): androidx.compose.runtime.DisposableEffectResult {
        seekBar.max = duration.longValue.toInt()
        // SeekBar.setMin exists only from API 26; on older versions the reflective lookup throws,
        // the error is logged and the bar keeps its default minimum.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            seekBar.min = min
        } else {
            try {
                val method = SeekBar::class.java.getMethod("setMin", Int::class.javaPrimitiveType)
                method.invoke(seekBar, min)
            } catch (e: Exception) {
                android.util.Log.e("SeekBarCompat", "setMin not supported", e)
            }
        }
        seekBar.setOnSeekBarChangeListener(
            SliderSeekListener(onProgressChange, fromUserState, onSeekTo)
        )
        return SeekBarOnDispose(seekBar)
    }
}
