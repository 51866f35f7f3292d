/*
 * Attaches a Measurer as the design-info provider of a Compose semantics node, through a function
 * object that takes a SemanticsPropertyReceiver; the file-level suppression lets it use
 * declarations Kotlin would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

private class WhineItemSemantics(
    private val measurer: Measurer,
): (SemanticsPropertyReceiver) -> Unit {
    /**
     * Exposes the measurer's design information through this node's semantics.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
