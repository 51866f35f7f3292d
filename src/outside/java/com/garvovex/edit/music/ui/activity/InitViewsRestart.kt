/*
 * Composable lambda object that calls InitViews on the given LoginActivity.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

internal class InitViewsRestart(private val activity: LoginActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() = activity.InitViews()
}
