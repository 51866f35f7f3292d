/*
 * Constraint block that centers an element vertically and pins its end dp_6 from the parent's end.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.edit.music.ui.theme.dp_6

private val MusicListItemEndConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end, dp_6)
}
