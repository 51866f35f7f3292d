/*
 * Same behavior as DesignInfoSemantics; ConstraintLayoutContent applies it to the nested layout's
 * modifier with that layout's remembered measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class NestedDesignInfoSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receivers: SemanticsPropertyReceiver) {
        receivers.designInfoProvider = measurer
    }
}
