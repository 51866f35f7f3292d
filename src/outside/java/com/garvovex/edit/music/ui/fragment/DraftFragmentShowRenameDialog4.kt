/*
 * Recompose entry for showRenameDialog that reruns it with the captured changed flags with bit 1
 * set, passed through updateChangedFlags. The incoming Int is unused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * showRenameDialog 的重组入口
 */
internal class DraftFragmentShowRenameDialog4(
    private val draftFragment: DraftFragment,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        draftFragment.showRenameDialog(composer, updateChangedFlags(changed or 1))
    }
}
