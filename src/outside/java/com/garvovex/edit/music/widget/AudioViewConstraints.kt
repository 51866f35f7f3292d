/*
 * Acts as a ConstraintLayout constrain block that places a child dp_20 from the parent start, with
 * its top dp_40 below audioView's top and its bottom linked to audioView's bottom.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.dp_20
import com.garvovex.edit.music.ui.theme.dp_40

internal class AudioViewConstraints(
    private val audioView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = scope.parent.start, margin = dp_20)
        scope.top.linkTo(anchor = audioView.top, margin = dp_40)
        scope.bottom.linkTo(anchor = audioView.bottom)
    }

}
