/*
 * Overlays an element on a given reference by linking all four of its edges to the matching edges
 * of that reference. This centres the element over the reference on both axes.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * iconImage中心
 */
class MusicIconConstraints(
    private val icon: ConstrainedLayoutReference
)
    :Function1<ConstrainScope,Unit>{
    override fun invoke(iconImage: ConstrainScope) {
        with(iconImage){
            top.linkTo(icon.top)
            bottom.linkTo(icon.bottom)
            start.linkTo(icon.start)
            end.linkTo(icon.end)
            end.linkTo(icon.end)
        }
    }

}
