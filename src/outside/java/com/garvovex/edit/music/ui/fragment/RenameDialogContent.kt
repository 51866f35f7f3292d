/*
 * Restarts the rename dialog: invoking this two-argument lambda calls back into the fragment's
 * showRenameDialog with the flags it stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/** Recomposes the rename dialog of [fragment]. */
internal class RenameDialogContent(
    private val fragment: DraftFragment,
    private val changed: Int,
) : Lambda<Unit>(arity = 2), (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, i: Int) {
        // The incoming int is ignored; only the stored flags, with bit 0 added, reach
        // showRenameDialog.
        fragment.showRenameDialog(composer, updateChangedFlags(changed or 1))
    }
}
