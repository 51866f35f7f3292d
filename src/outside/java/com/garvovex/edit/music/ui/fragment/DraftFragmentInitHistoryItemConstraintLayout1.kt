/*
 * Assigns the constraint measurer as the design info provider inside a semantics block; the
 * suppression lets this file reach that internal property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DraftFragmentInitHistoryItemConstraintLayout1(
    private val measurer: Measurer,
) {
    operator fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        `$this$semantics`.designInfoProvider = measurer
    }
}
