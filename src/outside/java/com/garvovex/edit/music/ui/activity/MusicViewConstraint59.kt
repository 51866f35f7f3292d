/*
 * Constraint block that centres an element horizontally on the record reference and pins its
 * bottom edge to the parent's bottom.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MusicViewConstraint59(private val record: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(this.record.start)
        scope.end.linkTo(this.record.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
