/*
 * Places a description in a ConstraintLayout row, just under the title with a dp_2 gap and dp_8
 * above the parent's bottom, left-aligned with the title.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.edit.music.ui.theme.dp_2
import com.garvovex.edit.music.ui.theme.dp_8

class ListItemDescConstraints(
    private val title: ConstrainedLayoutReference,
    private val setting: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(title.bottom, margin = dp_2)
            bottom.linkTo(parent.bottom, margin = dp_8)
            start.linkTo(title.start)
            end.linkTo(setting.start)
            // With fillToConstraints the width spans from the title's start to the setting's
            // start, so long text wraps before the setting.
            width = Dimension.fillToConstraints
        }
    }
}
