/*
 * Constraint block that places an element below startEdit and makes it as wide as the parent. Its
 * height comes from that width.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class InitEditView1_6_1(private val startEdit: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(startEdit.bottom)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.matchParent
            // Height follows the width in a 346:62 ratio, so a 346 dp wide element is 62 dp tall
            // and a 173 dp wide one is 31 dp tall.
            height = Dimension.ratio("346:62")
        }
    }
}
