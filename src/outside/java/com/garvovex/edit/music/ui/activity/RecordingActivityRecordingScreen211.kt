/*
 * Constraint block that pins a composable to its parent's top-end corner. It leaves the start and
 * bottom edges unconstrained.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object RecordingActivityRecordingScreen211 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
