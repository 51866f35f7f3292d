/*
 * Composable wrapper that runs FileCovertActivity's initCheckbox inside the current composition.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

class InitCheckboxContent(private val activity: FileCovertActivity) {
    @Composable
    operator fun invoke() {
        activity.initCheckbox()
    }
}
