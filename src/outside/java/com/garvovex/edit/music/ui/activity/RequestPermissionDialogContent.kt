/*
 * Composable wrapper that draws the activity's RequestPermissionDialog and can only be invoked
 * from composition.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

class RequestPermissionDialogContent(
    private val activity: NewMainActivity
) {
    @Composable
    operator fun invoke() {
        this.activity.RequestPermissionDialog()
    }
}
