/*
 * Confirms the delete of one file. Without storage-manager access, it raises the permission dialog
 * and does nothing else. With that access, it tries the delete and reports success or failure with
 * a different toast for each.
 */
package com.garvovex.edit.music.ui.activity

import android.widget.Toast
import com.blankj.utilcode.util.FileUtils
import toast.ToastUtils
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.PermissionUtils

internal class DeleteConfirm(
    private val activity: LocalFileManagerActivity,
    private val value: MusicInfo
) : () -> Unit {
    override fun invoke() {
        if (!PermissionUtils.hasStorageManagerAccess()) {
            activity.openDeleteSettingDialog.value = true
        } else {
            if (FileUtils.delete(value.path)) {
                // The entry is removed from allData and currentData only after the file is really
                // gone, so a failed delete keeps it listed.
                activity.allData.remove(value)
                activity.currentData.remove(value)
                ToastUtils.show(2132083557, Toast.LENGTH_SHORT)
            } else {
                ToastUtils.show(2132083556, Toast.LENGTH_SHORT)
            }
            // Clearing the target ends this delete whether it worked or not. On the permission
            // branch the target stays set, so the same item is still pending.
            activity.deleteTarget.value = null
        }

    }
}
