/*
 * Semantics block that publishes a constraint layout's Measurer as its designInfoProvider, so
 * tooling can query that layout's design information.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class InlinedConstraintLayoutSemantics(private val measurer: Measurer) :
    Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Assigns the measurer captured at construction on every semantics pass.
        semantics.designInfoProvider = measurer
    }
}
