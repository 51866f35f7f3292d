/*
 * Turns the activity's MusicPlayControl composable into a function object, so it can be passed
 * wherever composable content is expected.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

/**
 * 音乐播放控制内容
 */
class MusicPlayControlContent(
    private val activity: NewMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.MusicPlayControl()
    }
}
