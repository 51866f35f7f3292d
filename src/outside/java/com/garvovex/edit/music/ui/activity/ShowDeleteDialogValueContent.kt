/*
 * Composable wrapper that draws the activity's ShowDeleteDialog and can only be invoked from
 * composition.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

class ShowDeleteDialogValueContent(
    private val activity: NewMainActivity
) {
    @Composable
    operator fun invoke() {
        this.activity.ShowDeleteDialog()
    }
}
