/*
 * Constraint block that links all four edges of a composable to its parent, so the composable is
 * centred horizontally.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.Dp_80

internal object RecordingActivityRecordingScreen213 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The Dp_80 margin shortens the vertical span, so with the default bias the element is
        // centred in the area above that margin rather than in the whole parent.
        scope.bottom.linkTo(scope.parent.bottom, margin = Dp_80)
    }
}
