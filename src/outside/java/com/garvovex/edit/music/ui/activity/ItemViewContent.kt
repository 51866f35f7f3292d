/*
 * Composable wrapper that binds one MusicInfo item and renders it through the activity's itemView.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.MusicInfo

class ItemViewContent(private val activity: FileCovertActivity,private val item:MusicInfo) {
    @Composable
    operator fun invoke() {
        activity.itemView(item)
    }
}
