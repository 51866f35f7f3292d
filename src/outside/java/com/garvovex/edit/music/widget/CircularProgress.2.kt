package com.garvovex.edit.music.widget

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressIndicator(
    startAngle: Float = 270f,
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = InterstitialListener.defaults.strokeWidth
) {
    val stroke = with(LocalDensity.current) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }
    Canvas(
        modifier
            .progressSemantics(progress)
            .size(IndicatorSize)
    ) {
        // A progress of 0.5 gives a 180° sweep. drawArc measures angles clockwise from 3 o'clock,
        // so the default start angle of 270 begins at 12 o'clock.
        drawIndicatorArc(startAngle, progress * 360f, color, stroke)
    }
}

private fun DrawScope.drawIndicatorArc(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {

    // The stroke is centred on the arc path. Insetting by half its width keeps the stroke and its
    // round caps inside the canvas.
    val diameterOffset = stroke.width / 2
    // Only the width is used, so the drawn arc is a circle. For example, a 100px canvas with a
    // 10px stroke gives a 5px inset and a 90px arc.
    val arcDimen = size.width - 2 * diameterOffset
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(diameterOffset, diameterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke
    )
}

private val IndicatorSize = 40.dp
val StandardEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
