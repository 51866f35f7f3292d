/*
 * Semantics block that registers the ConstraintLayout Measurer as the design info provider on the
 * receiving semantics node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class RecordingActivityRecordingScreen2ConstraintLayout1(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // setDesignInfoProvider is internal to the constraintlayout library, so this call relies
        // on the file-level suppression of visibility checks.
        semantics.setDesignInfoProvider(measurer)
    }
}
