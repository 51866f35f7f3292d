/*
 * Handles a tool picked for an item: it stores the item and tool on the activity, then asks
 * CommonPermissionManager for the permissions that the tool's type requires. The rationale text
 * shown depends on that type. A CheckPermissionsCallback built with the same item and tool is
 * handed over as the callback.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.utils.AudioUtils2

internal class MoreToolsAction(
    private val activity: LocalFileManagerActivity
) : Function2<MusicInfo, MusicTools, Unit> {

    override fun invoke(item: MusicInfo, tools: MusicTools) {
        activity.run {
            // Both are stored on the activity before the permission request starts.
            this.item = item
            this.tools = tools
            val perms = AudioUtils2.getRequiredPermissions(tools.type)
            // Only "MAIN" and "RECORDING" have their own text. Every other type, including unknown
            // ones, falls back to the Android 11 message.
            val message = when (tools.type) {
                "MAIN" -> getString(R.string.permission_storage_message)
                "RECORDING" -> getString(R.string.permission_record_message)
                else -> getString(R.string.permission_android11_message)
            }
            val title = getString(R.string.permission_title_message)
            CommonPermissionManager.start(
                playbackHelper,
                perms,
                message = message,
                title = title,
                callback = CheckPermissionsCallback(
                    activity,
                    item,
                    tools
                )
            )
        }

    }
}
