/*
 * Constraint block pinning an element to the parent's top, start and end, with its bottom left
 * free.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

private val MusicPlayerFillConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
