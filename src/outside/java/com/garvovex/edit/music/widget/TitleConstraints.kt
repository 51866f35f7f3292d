/*
 * Acts as a constrain block that places a child directly below title. Linking its start and end to
 * the parent centres it horizontally.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor = title.bottom)
        scope.start.linkTo(anchor = scope.parent.start)
        scope.end.linkTo(anchor = scope.parent.end)
    }

}
