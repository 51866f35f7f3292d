/*
 * Centres an element horizontally on synchronization and vertically on recordText.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SynchronizationTextConstraint(
    private val synchronization: ConstrainedLayoutReference,
    private val recordText: ConstrainedLayoutReference,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        // Linking start to start and end to end makes the element share synchronization's
        // horizontal span, so a label lines up under or over that control.
        chain.start.linkTo(synchronization.start)
        chain.end.linkTo(synchronization.end)
        chain.top.linkTo(recordText.top)
        chain.bottom.linkTo(recordText.bottom)
    }

}
