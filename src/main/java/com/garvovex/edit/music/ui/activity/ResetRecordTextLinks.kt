/*
 * Constraint block that centers the element on reset horizontally, linking to its start and end,
 * and on recordText vertically, linking to its top and bottom.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ResetRecordTextLinks(
    private val reset: ConstrainedLayoutReference,
    private val recordText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(reset.start)
        scope.end.linkTo(reset.end)
        scope.top.linkTo(recordText.top)
        scope.bottom.linkTo(recordText.bottom)
    }
}
