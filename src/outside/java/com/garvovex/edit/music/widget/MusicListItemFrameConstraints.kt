/*
 * Constraint block that centers an element vertically and keeps its end flush with the parent's
 * end.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

private val MusicListItemFrameConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
}
