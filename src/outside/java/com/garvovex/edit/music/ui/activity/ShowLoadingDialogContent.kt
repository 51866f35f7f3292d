/*
 * Turns the activity's ShowLoadingDialog composable into a function object that can be passed as
 * composable content.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 显示加载对话框
 */
class ShowLoadingDialogContent(
    private val activity: NewMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ShowLoadingDialog()
    }
}
