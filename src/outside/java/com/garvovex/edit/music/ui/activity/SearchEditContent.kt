/*
 * Composable wrapper that draws the activity's search input view whenever it is invoked.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

private class SearchEditContent(
    private val activity: LocalFileManagerActivity
) {
    @Composable
    operator fun invoke() {
        activity.SearchEditView()
    }
}
