/*
 * Acts as a constrain block that pins a child to the parent end with margin dp_20. Linking both
 * its top and bottom to currentTime centres it vertically on that reference.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.dp_20

internal class CurrentTimeConstraints(
    private val currentTime: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(anchor = scope.parent.end, margin = dp_20)
        scope.top.linkTo(anchor = currentTime.top)
        scope.bottom.linkTo(anchor = currentTime.bottom)
    }

}
