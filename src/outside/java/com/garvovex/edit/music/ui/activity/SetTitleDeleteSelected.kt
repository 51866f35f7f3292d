/*
 * Starts batch deletion from the title bar. With nothing selected it does nothing. Otherwise it
 * opens the delete dialog, first routing through the permission dialog when access is missing.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.utils.AudioUtils2

internal class SetTitleDeleteSelected(
    private val activity: LocalFileManagerActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.run {
            // return@run exits only the run block, which here also ends invoke.
            if (selectList.isEmpty()) {
                return@run
            }
            val onGranted = SetTitleOpenDeleteDialog(activity)
            // Runs the action at once, or keeps it and shows the manager's dialog.
            if (AudioUtils2.hasAccess()) {
                onGranted.invoke()
            } else {
                deletePermissionManager.pendingAction = onGranted
                deletePermissionManager.dialogVisible.value = true
            }
        }
    }


}
