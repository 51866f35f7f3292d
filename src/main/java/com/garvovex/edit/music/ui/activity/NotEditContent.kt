/*
 * Composable wrapper that draws the activity's dialog for a missing edit permission.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

internal class NotEditContent(
    private val activity: LocalFileManagerActivity
) {
    @Composable
    operator fun invoke() {
        activity.NotEditPermissionDialog()
    }
}
