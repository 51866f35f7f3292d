/*
 * Pins a constrained element's top, bottom and end to its parent, so it sits vertically centred
 * against the parent's end.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

@Suppress("ktlint")
internal object MusicPlayItemConstrain : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
