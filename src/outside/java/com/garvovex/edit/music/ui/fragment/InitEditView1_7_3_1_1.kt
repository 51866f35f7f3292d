/*
 * Constraint block that centers an element vertically in its parent and sets its start dp_16 in
 * from the parent's start.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

internal class InitEditView1_7_3_1_1(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, Dimens.dp_16)
            // Linking the end to title.start keeps this element on the start side of the title.
            end.linkTo(title.start)
        }
    }
}
