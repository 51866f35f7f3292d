/*
 * Composable wrapper that draws the activity's single-file delete dialog whenever it is invoked.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

private class DeleteContent(
    private val activity: LocalFileManagerActivity
) {
    @Composable
    operator fun invoke() {
        activity.ShowDeleteDialog()
    }
}
