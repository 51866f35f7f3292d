/*
 * Draws circular progress arcs on a Compose Canvas: a determinate indicator whose sweep is a
 * fraction of a full circle, and an indeterminate one built from several looping animations. Both
 * turn the Dp stroke width into a round-cap Stroke using the current density and size the canvas
 * to CircularIndicatorDiameter. Both then pass a start angle and sweep to drawIndicatorArc, which
 * insets the arc so the stroke stays inside the canvas.
 */
package com.garvovex.edit.music.widget

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import kotlin.math.max

@Composable
fun CircularProgressIndicator(
    startAngle: Float = 270f,
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = CircularProgressDefaults.strokeWidth
) {
    val density = LocalDensity.current
    val stroke = with(density) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }

    Canvas(
        modifier
            .progressSemantics(progress)
            .size(CircularIndicatorDiameter)
    ) {
        // Progress is expected in 0..1: 0.25 gives a 90° sweep, which from the default start of
        // 270° (Compose counts clockwise from 3 o'clock) begins at the top.
        val sweep = progress * 360f
        drawIndicatorArc(startAngle, sweep, color, stroke)
    }
}

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = CircularProgressDefaults.strokeWidth
) {
    val density = LocalDensity.current
    val stroke = with(density) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }

    val transition = rememberInfiniteTransition()
    // Steps from 0 to 5 over 6660 ms, which is five of the 1332 ms cycles below, so it moves on
    // about once per arc cycle.
    val currentRotation by transition.animateValue(
        0,
        5,
        Int.VectorConverter,
        infiniteRepeatable(
            animation = tween(durationMillis = 6660, easing = LinearEasing)
        )
    )
    val baseRotation by transition.animateFloat(
        0f,
        286f,
        infiniteRepeatable(
            animation = tween(durationMillis = 1332, easing = LinearEasing)
        )
    )
    val endAngle by transition.animateFloat(
        0f,
        290f,
        infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1332
                0f at 0 with CircularEasing
                290f at 666
            }
        )
    )
    // endAngle climbs from 0 to 290 in the first 666 ms while startAngle holds at 0, then
    // startAngle catches up, so the sweep grows to 290° and shrinks back to 0 each cycle.
    val startAngle by transition.animateFloat(
        0f,
        290f,
        infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1332
                0f at 666 with CircularEasing
                290f at durationMillis
            }
        )
    )

    Canvas(
        modifier
            .progressSemantics()
            .size(CircularIndicatorDiameter)
    ) {
        // Multiplying by 216 modulo 360 jumps the arc's origin between cycles: steps 0, 1, 2, 3
        // give 0°, 216°, 72°, 288°.
        val currentRotationAngleOffset = (currentRotation * 216f) % 360f
        val sweep = abs(endAngle - startAngle)
        val offset = -90f + currentRotationAngleOffset + baseRotation
        val strokeStart = startAngle + offset
        // Angle in degrees covered by half the stroke width at the indicator's radius
        val capAngle = strokeWidth / (CircularIndicatorDiameter / 2) * 57.29578f / 2f
        // The 0.1° floor keeps an arc drawn at the moment the two animated angles meet.
        drawIndicatorArc(capAngle + strokeStart, max(sweep, 0.1f), color, stroke)
    }
}

private fun DrawScope.drawIndicatorArc(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {

    // Insetting by half the stroke keeps it inside the canvas: a 40px canvas with a 4px stroke
    // gets a 36×36 arc box at (2, 2). Only the width is read, and both callers size the canvas
    // square.
    val diameterOffset = stroke.width / 2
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
