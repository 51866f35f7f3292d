/*
 * Centres an element horizontally on over and vertically on recordText, so it lines up in the same
 * row as the other text labels.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OverRecordTextConstraint(
    private val over: ConstrainedLayoutReference,
    private val recordText: ConstrainedLayoutReference,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        // Using over's start and end edges puts the label's centre under over's centre.
        chain.start.linkTo(over.start)
        chain.end.linkTo(over.end)
        chain.top.linkTo(recordText.top)
        chain.bottom.linkTo(recordText.bottom)
    }

}
