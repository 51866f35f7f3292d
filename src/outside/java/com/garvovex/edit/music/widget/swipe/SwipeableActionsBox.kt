/*
 * Slides content sideways under a horizontal drag and reveals tappable action slots in the strip
 * it uncovers. SwipeableActionsBox writes the measured width, the threshold in pixels and the
 * side-resolved actions into the state on each composition. It then reads the state's offset to
 * move the content and to size the slots. Both drag release and slot taps launch suspending state
 * calls in a coroutine scope tied to this composition.
 */
package com.garvovex.edit.music.widget.swipe

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun ActionIconBox(actionWidth: Dp, swipeThreshold: Dp, onClick: () -> Unit) {


    Box(
        modifier = Modifier
            .width(actionWidth)
            .fillMaxHeight()
            .graphicsLayer {
            }
            .pointerInput(Unit) {
                // Each completed tap calls onClick. With Unit as the key, the gesture loop lasts
                // as long as the box stays in composition.
                detectTapGestures {
                    onClick()
                }
            },
        contentAlignment = Alignment.Center
    ) {
    }
}

@Composable
fun SwipeableActionsBox(
    modifier: Modifier = Modifier,
    state: SwipeableActionsState = rememberSwipeableActionsState(),
    startActions: List<SwipeableAction> = emptyList(),
    endActions: List<SwipeableAction> = emptyList(),
    swipeThreshold: Dp = 40.dp,
    content: @Composable BoxScope.() -> Unit
) {
    // BoxWithConstraints exposes the incoming maximum width in pixels, which places the action
    // rows just past the content's edges.
    BoxWithConstraints(modifier) {
        // These state fields are reassigned on every composition, so the state always sees the
        // current width and density.
        state.layoutWidth = constraints.maxWidth
        state.swipeThresholdPx = with(LocalDensity.current) { swipeThreshold.toPx() }

        // In RTL layouts the start and end actions swap sides
        val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        // Remembered so the same SwipeableActions instance is reused until either list or the
        // layout direction changes.
        state.actions = remember(endActions, startActions, rtl) {
            SwipeableActions(
                left = if (rtl) endActions else startActions,
                right = if (rtl) startActions else endActions
            )
        }

        val scope = rememberCoroutineScope()


        // The offset is in pixels: negative while the content is dragged left and positive while
        // it is dragged right.
        val offset = state.offset.value.roundToInt()


        // Only the magnitude matters for slot sizing. For example, -120 px at density 2 gives
        // 60.dp.
        val offsetDp = with(LocalDensity.current) {
            abs(offset).toDp()
        }


        // absoluteOffset ignores layout direction, which matches the left/right resolution above.
        // Dragging is off while state.isDisabled is set.
        Box(modifier = Modifier
            .absoluteOffset { IntOffset(offset, 0) }
            .draggable(
                state = state.draggableState,
                orientation = Orientation.Horizontal,
                enabled = !state.isDisabled,
                onDragStopped = { scope.launch { state.handleOnDragStopped() } }
            ), contentAlignment = Alignment.TopStart, content = content)

        // Right-side actions exist only while the content is dragged left and uncovers the right
        // edge.
        if (state.actions.right.isNotEmpty() && offset < 0) {
            // With maxWidth 1000 and offset -120, the row starts at x 880 and covers the uncovered
            // strip.
            Row(
                modifier = Modifier
                    .absoluteOffset { IntOffset(constraints.maxWidth + offset, 0) }
                    .matchParentSize(),

                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The revealed width is split evenly, so 60.dp over two actions gives 30.dp each.
                // The slots grow as the drag continues.
                val width = offsetDp / state.actions.right.size
                state.actions.right.forEach { action ->
                    ActionIconBox(actionWidth = width, swipeThreshold) {
                        // launch returns at once, so onSwipe runs without waiting for the reset to
                        // finish.
                        scope.launch { state.handleReset() }
                        action.onSwipe()
                    }
                }
            }
        }
        if (state.actions.left.isNotEmpty() && offset > 0) {
            // With offset 120, the row spans x -880 to 120. Arrangement.End packs the slots into
            // the visible 0 to 120 strip.
            Row(
                modifier = Modifier
                    .absoluteOffset { IntOffset(-constraints.maxWidth + offset, 0) }
                    .matchParentSize(),

                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {


                val width = offsetDp / state.actions.left.size
                state.actions.left.forEach { action ->
                    ActionIconBox(actionWidth = width, swipeThreshold) {
                        scope.launch { state.handleReset() }
                        action.onSwipe()
                    }
                }
            }
        }
    }

}

/**
 * onDraw runs after drawContent, so its drawing lies on top. then() appends it to the existing
 * modifier chain.
 */
fun Modifier.drawOverContent(onDraw: ContentDrawScope.() -> Unit): Modifier = then(
    Modifier.drawWithContent {
        drawContent()
        onDraw()
    }
)
