/*
 * Same effect as ShowDeleteDialogContent: it shows the activity's ShowDeleteDialog composable as
 * content.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 删除确认弹窗
 */
class ShowDeleteDialogValue(
    private val activity: NewMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ShowDeleteDialog()
    }
}
