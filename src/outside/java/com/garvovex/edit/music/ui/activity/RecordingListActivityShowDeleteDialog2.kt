/*
 * Confirms the deletion of one recording. Without all-files access it opens the permission dialog
 * instead. Otherwise it deletes the file, drops the entry from allData on success, and shows a
 * toast with the outcome.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.utils.PermissionUtils

internal class RecordingListActivityShowDeleteDialog2(
    private val activity: RecordingListActivity,
    private val info: MusicInfo
) : () -> Unit {

    override fun invoke() {
        // 无权限时打开提示弹窗
        if (!PermissionUtils.isManageAllFilesAccess()) {
            activity.openDialog.value = true
            // The early return leaves deleteItem set and keeps the item.
            return
        }

        // 删除item
        if (FileUtils.delete(info.path)) {
            // 数据刷新
            activity.allData.remove(info)
            ToastUtils.b(R.string.realm_delete_success)

        } else {
            ToastUtils.b(R.string.realm_delete_failed)
        }

        activity.deleteItem.value = null
    }
}
