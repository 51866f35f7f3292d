/*
 * Composes the main screen layers in call order: permission dialogs, emulator screen, player
 * screen and bar, the volume, export and progress dialogs, player dialogs, and then the overlay.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

// 组合主界面的各个 Compose 组件
internal class InitPlayViewContent(private val activity: NewMainActivity) {
    @Composable
    fun Content() {
        activity.permissionManager.showDialogs()
        NewMainActivity.EmulatorScreen(activity)
        NewMainActivity.PlayerScreen(activity)
        NewMainActivity.PlayerBar(activity)
        NewMainActivity.VolumeDialog(activity)
        NewMainActivity.ExportDialog(activity)
        NewMainActivity.ProgressDialog(activity)
        activity.playerDialogs.show()
        NewMainActivity.PlayerOverlay(activity)
    }
}
