// updateChangedFlags is internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition callback that reruns showBatchDeleteDialog on the saved activity.
 */
internal class ShowBatchDeleteDialogRestart(
    private val activity: LocalFileManagerActivity,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Ignores force. The changed flags, with the lowest bit set, pass through updateChangedFlags
     * before the call.
     */
    override fun invoke(composer: Composer?, force: Int) =
        activity.showBatchDeleteDialog(composer, updateChangedFlags(changed or 1))
}
