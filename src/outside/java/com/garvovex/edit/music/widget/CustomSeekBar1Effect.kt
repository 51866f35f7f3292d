/*
 * Sets up a native SeekBar when a Compose DisposableEffect runs. It sets the bar's range from the
 * duration state and a fixed minimum, and attaches a SeekBarChangeListener built from the
 * progress, user-drag flag and seek callbacks. It returns a result that removes that listener on
 * disposal.
 */
package com.garvovex.edit.music.widget

import android.os.Build
import android.util.Log
import android.widget.SeekBar
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class CustomSeekBar1Effect(
    private val seekBar: SeekBar,
    private val duration: MutableLongState,
    private val min: Int,
    private val onProgressChange: (Int) -> Unit,
    private val fromUserState: MutableState<Boolean>,
    private val onSeekTo: (Int) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The duration is read only once here, so max follows later duration changes only if the
        // effect runs again. toInt keeps only the low 32 bits of the Long.
        seekBar.max = duration.longValue.toInt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.min = min
        } else {
            // Before API 26 setMin is only reachable by reflection, if at all
            try {
                val setMin = SeekBar::class.java.getMethod("setMin", Int::class.java)
                setMin.invoke(seekBar, min)
            } catch (e: Exception) {
                // On failure the error is only logged, and the bar keeps whatever minimum it
                // already had.
                Log.e("SeekBarCompat", "setMin not supported", e)
            }
        }

        val listener = SeekBarChangeListener(
            onProgressChange = onProgressChange,
            fromUserState = fromUserState,
            onSeekTo = onSeekTo
        )
        seekBar.setOnSeekBarChangeListener(listener)

        // Disposal clears the listener so the callbacks stop firing once the effect leaves
        // composition.
        return SeekBarDisposeEffect(seekBar)
    }
}
