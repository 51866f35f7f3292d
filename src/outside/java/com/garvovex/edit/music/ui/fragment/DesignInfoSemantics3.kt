/*
 * Exposes a constraint layout Measurer through a semantics node's design info provider, with the
 * suppressions allowing access to library-internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics3(private val measurer: Measurer) : SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Any earlier provider on the receiver is replaced by this measurer.
        semantics.designInfoProvider = measurer
    }
}
