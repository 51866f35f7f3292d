/*
 * Constraint block that centres an element on two references: start and end go to reset's edges,
 * and top and bottom go to recordText's, so it shares reset's column and recordText's row.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MusicViewConstraint56(
    private val reset: ConstrainedLayoutReference,
    private val recordText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(this.reset.start)
        scope.end.linkTo(this.reset.end)
        scope.top.linkTo(this.recordText.top)
        scope.bottom.linkTo(this.recordText.bottom)
    }
}
