/*
 * Puts a constraint layout Measurer into a semantics node as its design info provider, relying on
 * the suppressions to reach internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics2(private val measurer: Measurer) : SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Setting the property replaces whatever provider the receiver held before.
        semantics.designInfoProvider = measurer
    }
}
