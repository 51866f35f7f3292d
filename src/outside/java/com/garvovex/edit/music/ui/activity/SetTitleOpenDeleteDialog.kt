/*
 * Shows the delete confirmation dialog by setting showDeleteDialog to true.
 */
package com.garvovex.edit.music.ui.activity

internal class SetTitleOpenDeleteDialog(
    private val activity: LocalFileManagerActivity
) : Function0<Unit> {

    override fun invoke() =
        activity.run {showDeleteDialog.value = true}


}
