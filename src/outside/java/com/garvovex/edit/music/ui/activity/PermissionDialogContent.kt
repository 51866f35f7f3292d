/*
 * Composable wrapper that draws the activity's PermissionDialog and can only be invoked from
 * composition.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

class PermissionDialogContent(
    private val activity: NewMainActivity
) {
    @Composable
    operator fun invoke() {
        this.activity.PermissionDialog()
    }
}
