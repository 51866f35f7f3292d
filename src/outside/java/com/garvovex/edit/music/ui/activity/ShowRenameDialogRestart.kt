/*
 * Restart lambda for showRenameDialog. When Compose restarts that scope, it calls the function
 * again with the saved changed flags. The lowest bit is set on those flags, which Compose reads as
 * a forced recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ShowRenameDialogRestart(
    private val activity: LocalFileManagerActivity,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    // 重组时重新执行
    override fun invoke(composer: Composer, force: Int) {
        activity.showRenameDialog(composer, updateChangedFlags(changed or 1))
    }
}
