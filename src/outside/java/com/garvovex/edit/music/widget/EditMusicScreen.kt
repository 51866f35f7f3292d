package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable

/**
 * 编辑音乐控件
 */
@Composable
fun EditMusicScreen() {
}
