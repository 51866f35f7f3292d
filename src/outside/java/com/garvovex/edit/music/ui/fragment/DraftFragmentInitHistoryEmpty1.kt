/*
 * Handles the empty-history action. It builds the audio read permissions that suit the running
 * Android version and stores them on the fragment. If every permission is already granted, it
 * opens the audio selection screen; otherwise it raises the hint dialog.
 */
package com.garvovex.edit.music.ui.fragment

import android.Manifest
import android.content.Intent
import com.garvovex.edit.music.ui.activity.AudioSelectActivity
import com.garvovex.edit.music.utils.PermissionUtils

internal class DraftFragmentInitHistoryEmpty1(
    private val fragment: DraftFragment,
) {
    operator fun invoke() {
        val permissionList: MutableList<String> = mutableListOf()
        // Android 13 and later need only the media-audio permission, while older versions need
        // both external-storage permissions.
        if (PermissionUtils.isAtLeastAndroid13()) {
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The list is stored on the fragment before the check, whatever the outcome.
        fragment.permissions = permissionList
        if (PermissionUtils.hasPermissions(*permissionList.toTypedArray())) {
            val ctx = fragment.requireContext()
            ctx.startActivity(
                Intent(ctx, AudioSelectActivity::class.java).putExtra(
                    "from",
                    "MAIN"
                )
            )
        } else { // 没有权限
            // This only sets the dialog flag and does not request any permission.
            fragment.showHintDialog.value = true
        }
    }
}
