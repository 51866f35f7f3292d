/*
 * Centres an element horizontally on leadingIn and vertically on recordText, which keeps this
 * label in the same row as the other text labels.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LeadingInTextConstraint(
    private val leadingIn: ConstrainedLayoutReference,
    private val recordText: ConstrainedLayoutReference,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        // Matching both horizontal edges of leadingIn centres the label across that element's
        // width.
        chain.start.linkTo(leadingIn.start)
        chain.end.linkTo(leadingIn.end)
        chain.top.linkTo(recordText.top)
        chain.bottom.linkTo(recordText.bottom)
    }

}
