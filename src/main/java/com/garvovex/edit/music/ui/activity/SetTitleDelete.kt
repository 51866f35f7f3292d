/*
 * The title-bar delete action does nothing when nothing is selected. Otherwise it shows the
 * permission dialog or the batch-delete confirmation.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.utils.PermissionUtils

internal class SetTitleDelete(
    private val activity: LocalFileManagerActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.selectList.isNotEmpty()) {
            // This checks hasStoragePermission, while the single-file delete checks
            // hasStorageManagerAccess.
            if (!PermissionUtils.hasStoragePermission()) {
                activity.openDeleteSettingDialog.value = true
            } else {
                activity.openBatchDeleteDialog.value = true
            }
        }
    }
}
