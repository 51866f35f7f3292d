/*
 * Turns the activity's ShowMusicMoreTabDialog composable into a function object that can be passed
 * as composable content.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 显示音乐更多选项对话框内容
 */
class ShowMusicMoreTabMusicInfo(
    private val activity: NewMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ShowMusicMoreTabDialog()
    }
}
