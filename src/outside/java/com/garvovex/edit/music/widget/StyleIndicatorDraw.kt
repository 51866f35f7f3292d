/*
 * Draws the selection indicator as one line in the given color with round caps.
 */
package com.garvovex.edit.music.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.garvovex.edit.music.ui.theme.Dimens

internal class StyleIndicatorDraw(private val selectColor: Color) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val w = p1.size.width
        val h = p1.size.height
        // The line spans the full width along the bottom edge, where y equals the height. Its
        // stroke is Dimens.Dp_2 rounded to whole pixels.
        p1.drawLine(
            color = selectColor,
            start = Offset(0f, h),
            end = Offset(w, h),
            strokeWidth = with(p1) { Dimens.Dp_2.roundToPx() }.toFloat(),
            cap = StrokeCap.Round
        )
    }
}
