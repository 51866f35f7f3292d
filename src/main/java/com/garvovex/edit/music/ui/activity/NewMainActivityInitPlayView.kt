package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 初始化播放控制View
 */
class NewMainActivityInitPlayView(private val activity: NewMainActivity) {
    @Composable
    operator fun invoke() {
        // Call order fixes each child's slot in the composition, so reordering resets their state.
        activity.permissionDialog()
        activity.RequestPermissionDialog()
        activity.PermissionDialog()
        activity.showHintPermissionDialog()
        activity.emulator()
        activity.ExternalStoragePermissionDialog()
        ShowMusicMoreTabMusicInfo(activity)()
        ShowRenameDialogContent(activity)()
        activity.permissionManager.PermissionDialogs()
        activity.deletePermissionManager.DeleteDialogs()
    }
}
