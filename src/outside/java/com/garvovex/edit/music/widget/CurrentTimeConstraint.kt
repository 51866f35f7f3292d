/*
 * Builds a Compose ConstraintLayout block that pins an element to the parent's end and vertically
 * centres it on the given currentTime reference.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.AppDimens

class CurrentTimeConstraint(
    private val currentTime: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(it.parent.end, AppDimens.dp_20)
        // Linking top and bottom to the same reference centres the element on that row.
        it.top.linkTo(currentTime.top)
        it.bottom.linkTo(currentTime.bottom)
    }
}
