/*
 * Holds Compose state for a swipeable row: drag offset, layout width, threshold, actions and the
 * currently swiped action. Each drag delta is added to offsetState, which is exposed read-only as
 * offset. swipedAction is backed by snapshot state, so resettingOnRelease recomputes whenever it
 * changes.
 */
package com.garvovex.edit.music.widget.swipe

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class SwipeableActionsState {
    internal var offsetState: MutableState<Float> = mutableStateOf(0f)
    val offset: State<Float>
        get() = offsetState

    val resettingOnRelease by derivedStateOf { swipedAction != null }

    /**
     * A plain field, not snapshot state, so changing it triggers no recomposition.
     */
    var isResetting = false
    internal var layoutWidth by mutableStateOf(0)
    internal var swipeThresholdPx by mutableStateOf(0f)
    internal var actions by mutableStateOf(ActionsHolder(emptyList(), emptyList()))

    private val swipedActionState = mutableStateOf<SwipedAction?>(null)
    internal var swipedAction: SwipedAction?
        get() = swipedActionState.value
        set(value) {
            swipedActionState.value = value
        }

    /**
     * A drag of +12f followed by -5f leaves the offset at 7f.
     */
    internal val draggableState = DraggableState { delta -> offsetState.value += delta }
}
