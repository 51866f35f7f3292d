package com.garvovex.edit.music.ui.activity

internal class RenameDialogCancel(
    private val activity: LocalFileManagerActivity
) : Function0<Unit> {

    /**
     * Same effect as RenameDialogDismiss: renameTarget goes back to null.
     */
    override fun invoke() = activity.run {renameTarget.value = null}
}
