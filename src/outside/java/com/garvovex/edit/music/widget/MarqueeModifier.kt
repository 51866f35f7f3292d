/*
 * Scrolls a measured piece of content sideways in a loop, with a second copy following after a gap
 * that MarqueeSpacing computes. The measured widths are snapshot state, and derived values turn
 * them into the gap, the loop distance and which copies are visible. runAnimation moves the offset
 * from 0 to the loop distance, and placeMarquee shifts the content left by that offset.
 */
package com.garvovex.edit.music.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Scrolls content horizontally in a loop, drawing a second copy of it after a spacing gap.
 * */
class MarqueeModifier(
    private val iterations: Int,
    private val delayMillis: Int,
    private val initialDelayMillis: Int,
    private val velocity: Dp,
    private val spacing: MarqueeSpacing,
    private val density: Density,
) {
    private var textWidth by mutableStateOf(0)
    private var containerWidth by mutableStateOf(0)
    private val offset = Animatable(0f)
    private var direction = 1f

    /**
     * When direction is 1 the first copy sits at x = -offset, so it stays visible until the offset
     * reaches textWidth.
     */
    private val firstCopyVisible: Boolean by derivedStateOf {
        if (direction == 1f) {
            offset.value < textWidth
        } else {
            offset.value < containerWidth
        }
    }

    /**
     * The second copy's left edge is at textWidth + spacingPx - offset, and it shows once that
     * edge is left of containerWidth.
     */
    private val secondCopyVisible: Boolean by derivedStateOf {
        if (direction == 1f) {
            offset.value > spacingPx + textWidth - containerWidth
        } else {
            offset.value > spacingPx
        }
    }

    /**
     * For example, textWidth 300 and spacingPx 50 put the second copy 350 px after the first.
     */
    private val secondCopyOffset: Float by derivedStateOf {
        if (direction == 1f) {
            (textWidth + spacingPx)
        } else {
            (-textWidth - spacingPx)
        }.toFloat()
    }

    /**
     * Recomputed whenever textWidth or containerWidth changes.
     */
    private val spacingPx by derivedStateOf {
        val textWidth = textWidth
        val containerWidth = containerWidth
        with(spacing) { density.calculateSpacing(textWidth, containerWidth) }
    }

    // Distance of one loop, or null when the content fits into the container
    private val contentWithSpacingWidth: Float?
        get() = if (textWidth <= containerWidth) null else (textWidth + spacingPx).toFloat()

    private suspend fun runAnimation() {
        // collectLatest cancels the running animation whenever the distance changes and starts one
        // for the new value. A null distance starts nothing.
        snapshotFlow { contentWithSpacingWidth }.collectLatest { distance ->
            if (distance == null) return@collectLatest

            // The duration is the distance divided by the speed in px per ms. For example, 350 px
            // at 60 px/s gives ceil(350 / 0.06) = 5834 ms.
            val animationSpec =
                tween<Float>(
                    // Compute the animation duration using the formula: distance / velocity
                    durationMillis =
                    ceil(
                        distance /
                                (
                                        abs(with(density) { velocity.toPx() }) / 1000f
                                                )
                    )
                        .toInt(),
                    delayMillis = delayMillis,
                    easing = LinearEasing
                )

            // This cancels the tween's own delay on the first pass. For example, delayMillis 1200
            // and initialDelayMillis 500 give an offset of -700, so the first wait is 500 ms.
            val delay =
                StartOffset(
                    offsetMillis = -delayMillis + initialDelayMillis
                )

            val repeatMode =
                if (iterations == Int.MAX_VALUE) {
                    infiniteRepeatable(animationSpec, initialStartOffset = delay)
                } else {
                    repeatable(iterations, animationSpec, initialStartOffset = delay)
                }

            offset.snapTo(0f)
            try {
                offset.animateTo(distance, repeatMode)
            } finally {
                // This runs whether animateTo finishes or throws.
                offset.snapTo(0f)
            }
        }
    }

    private fun Placeable.PlacementScope.placeMarquee(placeable: Placeable) {
        // An offset of 120.4 places the content at x = -120.
        placeable.placeWithLayer(x = (-offset.value * direction).roundToInt(), y = 0)
    }
}
