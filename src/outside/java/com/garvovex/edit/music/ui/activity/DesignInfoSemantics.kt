/*
 * Semantics block that stores the given Measurer as the receiver's designInfoProvider, replacing
 * any provider set there earlier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receivers: SemanticsPropertyReceiver) {
        receivers.designInfoProvider = measurer
    }
}
