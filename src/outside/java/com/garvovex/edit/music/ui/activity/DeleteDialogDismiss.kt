/*
 * Hides the delete confirmation dialog by setting showDeleteDialog to false.
 */
package com.garvovex.edit.music.ui.activity

internal class DeleteDialogDismiss(
    private val activity: LocalFileManagerActivity
) : Function0<Unit> {

    override fun invoke() =
        activity.run {showDeleteDialog.value = false}
}
