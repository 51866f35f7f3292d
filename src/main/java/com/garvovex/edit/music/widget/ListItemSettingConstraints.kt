/*
 * Centres an element vertically in the parent and pins it flush to the parent's end.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

object ListItemSettingConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
