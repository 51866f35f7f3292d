/*
 * Acts as a constrain block that spans a child across the full parent width. Vertically it runs
 * from currentTime's bottom down to the parent bottom, and fillToConstraints makes its height fill
 * that whole span.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SeekBarConstraints(
    private val currentTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = scope.parent.start)
        scope.end.linkTo(anchor = scope.parent.end)
        scope.top.linkTo(anchor = currentTime.bottom)
        scope.bottom.linkTo(anchor = scope.parent.bottom)
        scope.height = Dimension.fillToConstraints
    }

}
