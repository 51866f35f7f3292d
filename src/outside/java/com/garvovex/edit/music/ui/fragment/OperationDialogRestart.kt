/*
 * Lets the restart callback call the internal Compose runtime function updateChangedFlags by
 * suppressing visibility errors for this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Re-runs operationDialog when its recompose scope is invalidated
internal class OperationDialogRestart(
    private val fragment: DraftFragment,
    private val int: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, int2: Int) {
        // Setting bit zero of the saved flags forces operationDialog to re-execute instead of
        // skipping.
        fragment.operationDialog(composer, updateChangedFlags(int or 0b0001))
    }
}
