/*
 * Places an element horizontally between synchronization and record, and centres it vertically on
 * record's top and bottom.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SynchronizationRecordConstraint(
    private val synchronization: ConstrainedLayoutReference,
    private val record: ConstrainedLayoutReference,
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(chain: ConstrainScope) {
        // The start links to the end of synchronization and the end links to the start of record,
        // so the element sits in the gap between them.
        chain.start.linkTo(synchronization.end)
        chain.end.linkTo(record.start)
        chain.top.linkTo(record.top)
        chain.bottom.linkTo(record.bottom)
    }

}
