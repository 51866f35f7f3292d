/*
 * Linking both top and bottom to the parent centres the element vertically. The end link places it
 * at the trailing edge, and it has no start constraint.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 右侧的more 在row中垂直居中
 */
object MusicEndConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(more: ConstrainScope) {
        with(more) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
