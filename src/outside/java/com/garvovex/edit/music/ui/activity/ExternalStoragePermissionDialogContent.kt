/*
 * Composable wrapper that draws the activity's ExternalStoragePermissionDialog and can only be
 * invoked from composition.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

class ExternalStoragePermissionDialogContent(
    private val activity: NewMainActivity
) {
    @Composable
    operator fun invoke() {
        this.activity.ExternalStoragePermissionDialog()
    }
}
