/*
 * Publishes a ConstraintLayout Measurer as the design info provider in a node's semantics. The
 * suppression allows use of the library's internal Measurer and designInfoProvider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class MeasurerSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.designInfoProvider = measurer
    }
}
