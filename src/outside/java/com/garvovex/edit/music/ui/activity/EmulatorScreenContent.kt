/*
 * Composable wrapper that renders only the activity's EmulatorScreen.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

internal class EmulatorScreenContent(private val activity: NewMainActivity) {
    @Composable
    fun Content() {
        NewMainActivity.EmulatorScreen(activity)
    }
}
