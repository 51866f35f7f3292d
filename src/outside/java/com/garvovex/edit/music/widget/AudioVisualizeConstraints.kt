/*
 * Pins an element to the parent's top and centres it horizontally, leaving its bottom
 * unconstrained.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

object AudioVisualizeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
