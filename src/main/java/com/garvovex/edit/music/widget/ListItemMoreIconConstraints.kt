/*
 * Centres an element vertically and pins its end to the parent's end with a dp_6 gap, keeping its
 * own size.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.dp_6

object ListItemMoreIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = dp_6)
        }
    }
}
