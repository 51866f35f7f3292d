/*
 * Composable wrapper that draws the activity's batch-delete dialog whenever it is invoked inside a
 * composition.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

internal class BatchDeleteContent(
    private val activity: LocalFileManagerActivity
) {
    @Composable
    operator fun invoke() {
        activity.ShowBatchDeleteDialog()

    }
}
