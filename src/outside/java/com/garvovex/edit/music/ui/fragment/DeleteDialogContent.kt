/*
 * Restart lambda for the delete dialog: each run calls showDeleteDialog again with the saved
 * changed flags plus the low bit set, and ignores the Int it is passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/** Recomposes the delete dialog of [fragment]. */
internal class DeleteDialogContent(
    private val fragment: DraftFragment,
    private val changed: Int,
) : Lambda<Unit>(arity = 2), (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, i: Int) {
        fragment.showDeleteDialog(composer, updateChangedFlags(changed or 1))
    }
}
