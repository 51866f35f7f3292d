/*
 * Places an element from over's end edge to the parent's end edge, and centres it vertically on
 * record.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OverRecordConstraint(
    private val over: ConstrainedLayoutReference,
    private val record: ConstrainedLayoutReference,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        chain.start.linkTo(over.end)
        // Linking the end to the parent makes this element the last one in the row.
        chain.end.linkTo(chain.parent.end)
        chain.top.linkTo(record.top)
        chain.bottom.linkTo(record.bottom)
    }

}
