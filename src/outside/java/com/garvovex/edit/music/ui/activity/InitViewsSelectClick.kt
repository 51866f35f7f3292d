/*
 * Handler for the batch action button: when something is selected, it opens either the batch
 * delete dialog or the permission dialog.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.utils.PermissionUtils

class InitViewsSelectClick(private val activity: RecordingListActivity) : () -> Unit {

    override fun invoke() {
        // With nothing selected, no dialog opens.
        if (activity.selectList.isEmpty()) return
        // Without all-files access, openDialog is raised instead of showBatchDelete.
        if (PermissionUtils.hasAllFilesAccess()) {
            activity.showBatchDelete.value = true
        } else {
            activity.openDialog.value = true
        }

    }
}
