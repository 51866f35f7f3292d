@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Sets the given measurer as the design info provider of a SemanticsPropertyReceiver.
 *
 * @property measurer The Measurer used as the design info provider.
 * @constructor Creates an instance of [SemanticsDesignInfo] with the specified measurer.
 */
internal class SemanticsDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The semantics property lets tools that read the semantics tree query constraint layout
        // details from this measurer.
        receiver.designInfoProvider = measurer
    }

}
