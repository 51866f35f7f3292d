/*
 * Handler that ignores its granted flag and always starts the permission manager for playerPerm.
 * It passes the tips and description strings and reports to RequestPlayerPermissionCallback.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.R
import com.garvovex.edit.music.widget.playerPerm

// 请求播放器所需权限
internal class InitViewsPermissionHandler(private val activity: NewMainActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        activity.permissionManager.start(
            playerPerm,
            activity.getString(R.string.tips),
            activity.getString(R.string.permissionDescription),
            RequestPlayerPermissionCallback(activity)
        )
    }
}
