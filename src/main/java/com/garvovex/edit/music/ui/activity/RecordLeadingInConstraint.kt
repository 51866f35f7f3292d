/*
 * Places an element horizontally between the record and leadingIn references, and centres it
 * vertically on record's top and bottom edges.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecordLeadingInConstraint(
    private val record: ConstrainedLayoutReference,
    private val leadingIn: ConstrainedLayoutReference,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        chain.start.linkTo(record.end)
        chain.end.linkTo(leadingIn.start)
        // Because both top and bottom link to record, the element is centred vertically on record.
        chain.top.linkTo(record.top)
        chain.bottom.linkTo(record.bottom)
    }

}
