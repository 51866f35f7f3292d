/*
 * Constraint block that centres a composable horizontally and anchors its bottom to the parent's
 * bottom with a Dp_60 margin, leaving its top free.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.Dp_60

internal object RecordingActivityRecordingScreen217 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, margin = Dp_60)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
