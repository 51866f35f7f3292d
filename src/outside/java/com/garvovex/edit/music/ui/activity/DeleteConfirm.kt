package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.k_2
import com.blankj.utilcode.util.u0_2
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.PermissionUtils

private class DeleteConfirm(
    private val activity: LocalFileManagerActivity,
    private val value: MusicInfo
) : () -> Unit {
    override fun invoke() {
        // Without storage permission deleteTarget stays set while the settings prompt opens.
        if (!PermissionUtils.hasStoragePermission()) {
            activity.openDeleteSettingDialog.value = true
        } else {
            // Both lists drop the item only when the delete succeeds.
            if (k_2.delete(value.path)) {
                activity.allData.remove(value)
                activity.currentData.remove(value)
                u0_2.b(2132083557)
            } else {
                u0_2.b(2132083556)
            }
            activity.deleteTarget.value = null
        }

    }
}
