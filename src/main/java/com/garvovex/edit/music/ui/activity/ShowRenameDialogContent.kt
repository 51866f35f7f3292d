/*
 * Turns the activity's ShowRenameDialog composable into a function object that can be passed as
 * composable content.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 显示重命名对话框内容
 */
class ShowRenameDialogContent(
    private val activity: NewMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ShowRenameDialog()
    }
}
