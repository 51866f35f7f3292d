/*
 * Handles a request to edit an item with a tool. It stores the item, the tool and the permissions
 * for the tool's type on the activity. It then starts the edit if all those permissions are held,
 * and otherwise sets permissionDenied.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.utils.PermissionUtils

internal class RequestEditCallback(
    private val activity: LocalFileManagerActivity,
) : (MusicInfo, MusicTools) -> Unit {
    override fun invoke(item: MusicInfo, tools: MusicTools) {
        //先检查权限
        activity.item = item
        activity.tools = tools
        activity.permissionsToRequest = PermissionUtils.getPermissions(tools.type)

        // 检查权限
        val permissionsArray = activity.permissionsToRequest.toTypedArray()
        if (PermissionUtils.checkPermissions(*permissionsArray)) {
            activity.requestEdit(item, tools)
        } else {
            activity.permissionDenied.value = true
        }
    }
}
