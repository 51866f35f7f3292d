/*
 * Menu edit action: it records the item and tool on the activity, then starts editing if the
 * tool's permissions are granted, or shows the permission request dialog if they are not.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.utils.PermissionUtils

internal class RecordingListActivityShowMoreView14(
    private val activity: RecordingListActivity
) : (MusicInfo, MusicTools) -> Unit {
    override fun invoke(item: MusicInfo, tools: MusicTools) {
        // 编辑
        with(activity) {
            // 记录item还有操作
            this.item = item
            // Both are kept on the activity, not only passed on, because the no-permission branch
            // drops the arguments.
            this.tools = tools

            // 编辑所需权限
            permissions = PermissionUtils.getPermissions(tools.type)
            // 有权限
            if (PermissionUtils.hasPermissions(*permissions.toTypedArray())) {
                tryStartEdit(item, tools)

            } else {
                // 无权限
                requestPermissionDialog.value = true
            }
        }
    }
}
