/*
 * Constraint block that pins an element to the parent's top and end. In right-to-left layouts, end
 * is the left edge.
 */
package com.garvovex.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

object RecordingActivityRecordingScreen2Item1Item1 : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            // 居顶+右
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
