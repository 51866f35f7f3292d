/*
 * Composable wrapper that draws the activity's dialog shown when delete permission is missing.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

internal class NotDeleteContent(
    private val activity: LocalFileManagerActivity
) {
    @Composable
    operator fun invoke() {
        activity.NotDeletePermissionDialog()
    }
}
