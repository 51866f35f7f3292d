/*
 * Exposes a ConstraintLayout measurer through the semantics tree as the design info provider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.widget

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/** ConstraintLayout semantics: sets the measurer as design info provider. */
class MusicDataSemantics(
    private val measurer: Measurer
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // Measurer and designInfoProvider are internal library members, reachable here only
        // through the file-level suppressions.
        semantics.designInfoProvider = measurer
    }
}
