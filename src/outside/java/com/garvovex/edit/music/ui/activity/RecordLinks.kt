/*
 * Constraint block that centers the element horizontally between the record reference's start and
 * end and pins its bottom to the parent's bottom.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RecordLinks(
    private val record: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(record.start)
        scope.end.linkTo(record.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
