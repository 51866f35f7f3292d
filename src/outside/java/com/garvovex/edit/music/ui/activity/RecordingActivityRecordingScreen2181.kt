/*
 * Constraint block that centres a composable horizontally and places it above the bottom bar
 * reference passed in, separated from it by a Dp_20 margin.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dp_20

internal class RecordingActivityRecordingScreen2181(
    private val bottomBar: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.start.linkTo(scope.parent.start)
        // Because this edge is tied to bottomBar.top rather than the parent, the element moves
        // with the bar.
        scope.bottom.linkTo(bottomBar.top, margin = Dp_20)
    }
}
