/*
 * Constraint block for a ConstraintLayout child that sits below the icon reference.
 */
package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowIconConstraints(
    private val icon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(belowIconConstraints: ConstrainScope) {
        belowIconConstraints.run {
            // Linking top to the icon's bottom and bottom to the parent's bottom centres the child
            // vertically in the gap beneath the icon, and the start and end links centre it
            // horizontally.
            top.linkTo(icon.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

}
