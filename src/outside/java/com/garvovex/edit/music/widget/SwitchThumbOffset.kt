/*
 * Turns an animated thumb position into a horizontal pixel offset, scaling it across the track
 * width that remains after the thumb's diameter.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garvovex.edit.music.ui.theme.Dimens

/** Offset of the switch thumb for the animated position. */
internal class SwitchThumbOffset(
    private val width: Float,
    private val thumbRadius: Float,
    private val animatedPosition: State<Float>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val trackWidthPx = with(density) { (width - Dimens.dp_4).dp.toPx() }
        val thumbSizePx = with(density) { (thumbRadius * 2).dp.toPx() }
        val maxOffset = trackWidthPx - thumbSizePx
        // With a 40 px track and a 20 px thumb, maxOffset is 20, so position 0.5 gives x = 10;
        // toInt truncates.
        return IntOffset((animatedPosition.value * maxOffset).toInt(), 0)
    }
}
