/*
 * Composable wrapper that runs FileCovertActivity's initSearchView inside the current composition.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

class InitSearchViewContent(private val activity: FileCovertActivity) {
    @Composable
    operator fun invoke() {
        activity.initSearchView()
    }

}
