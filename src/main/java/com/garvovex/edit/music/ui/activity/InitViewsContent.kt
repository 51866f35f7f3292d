/*
 * Composable wrapper that renders FileCovertActivity's InitViews inside the current composition.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

class InitViewsContent(private val activity: FileCovertActivity) {
    @Composable
    operator fun invoke() {
        activity.InitViews()
    }

}
