/*
 * Puts the element below the title's bottom and down to the icon's bottom, aligned with the
 * title's start. fillToConstraints stretches its width from there to the more element's start.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MusicTitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference,
    private val more: ConstrainedLayoutReference
)
    :Function1<ConstrainScope,Unit>{
    override fun invoke(des: ConstrainScope) {
        with(des){
            top.linkTo(title.bottom)
            bottom.linkTo(icon.bottom)
            start.linkTo(title.start)
            end.linkTo(more.start)
            width = Dimension.fillToConstraints

        }

    }

}
