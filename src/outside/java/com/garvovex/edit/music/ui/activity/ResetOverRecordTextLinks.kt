/*
 * Constraint block that fits the element between reset and over: its top is on the parent's top,
 * its start after reset's end and its end before over's start, with its bottom Dimens.dp_14 above
 * recordText's top.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.edit.music.ui.theme.Dimens

class ResetOverRecordTextLinks(
    private val reset: ConstrainedLayoutReference,
    private val over: ConstrainedLayoutReference,
    private val recordText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(reset.end)
        scope.end.linkTo(over.start)
        scope.bottom.linkTo(recordText.top, margin = Dimens.dp_14)
    }
}
