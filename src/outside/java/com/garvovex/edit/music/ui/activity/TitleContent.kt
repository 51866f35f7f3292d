/*
 * Composable wrapper that draws the activity's title area through SetTitle.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

private class TitleContent(
    private val activity: LocalFileManagerActivity
) {
    @Composable
    operator fun invoke() {
        activity.SetTitle()
    }
}
