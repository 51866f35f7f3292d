/*
 * Shows the activity's ShowRenameDialog composable as content, the same as
 * ShowRenameDialogContent.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 显示重命名对话框
 */
class ShowRenameDialogValue(
    private val activity: NewMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ShowRenameDialog()
    }
}
