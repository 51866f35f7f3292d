package com.garvovex.edit.music.ui.activity

internal class RenameDialogDismiss(
    private val activity: LocalFileManagerActivity
) : Function0<Unit> {

    /**
     * Same effect as RenameDialogCancel: renameTarget goes back to null.
     */
    override fun invoke() = activity.run {renameTarget.value = null}
}
