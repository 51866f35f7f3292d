/*
 * Places an element from the parent's start edge to reset's start edge, and centres it vertically
 * on record.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ResetRecordConstraint(
    private val reset: ConstrainedLayoutReference,
    private val record: ConstrainedLayoutReference,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        // Only this start edge uses the parent; the record reference is used only for vertical
        // alignment.
        chain.start.linkTo(chain.parent.start)
        chain.end.linkTo(reset.start)
        chain.top.linkTo(record.top)
        chain.bottom.linkTo(record.bottom)
    }

}
