/*
 * Handles a tool picked from the more-options tab. It closes the tab, then asks the permission
 * manager for the permissions that the tool's mode type needs, and passes along a callback that
 * carries the track and the mode.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.utils.AudioUtils2

/**
 * 请求权限
 */
class ShowMusicMoreTabRequest(
    private val activity: NewMainActivity
) : (MusicInfo, MusicTools) -> Unit {
    override fun invoke(selected: MusicInfo, mode: MusicTools) {
        activity.mediaPairState.value = null
        // The permission list and the dialog title both come from AudioUtils2, looked up by
        // mode.type. RequestToolPermission is built with the activity, the selected track and the
        // mode.
        activity.permissionManager.start(
            // The Java helper returns a raw list of permission names
            @Suppress("UNCHECKED_CAST") (AudioUtils2.getRequiredPermissions(mode.type) as List<String>),
            AudioUtils2.getModeTitle(activity, mode.type),
            activity.getString(R.string.permission_description_storage),
            RequestToolPermission(activity, selected, mode)
        )
    }
}
