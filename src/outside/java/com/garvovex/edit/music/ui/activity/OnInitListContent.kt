/*
 * Composable wrapper that hands list rendering to the activity's onInitList.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

class OnInitListContent(private val activity: FileCovertActivity) {
    @Composable
    operator fun invoke() {
        activity.onInitList()
    }
}
