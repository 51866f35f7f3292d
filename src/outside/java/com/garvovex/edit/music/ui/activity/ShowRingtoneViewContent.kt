/*
 * Turns the activity's ShowRingtoneView composable into a function object that can be passed as
 * composable content.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 显示铃声查看内容
 */
class ShowRingtoneViewContent(
    private val activity: NewMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.ShowRingtoneView()
    }
}
