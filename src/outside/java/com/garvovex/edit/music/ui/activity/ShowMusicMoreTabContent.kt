/*
 * Shows the activity's ShowMusicMoreTabDialog composable as content, the same as
 * ShowMusicMoreTabMusicInfo.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 显示音乐更多选项对话框
 */
class ShowMusicMoreTabContent(
    private val activity: NewMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ShowMusicMoreTabDialog()
    }
}
