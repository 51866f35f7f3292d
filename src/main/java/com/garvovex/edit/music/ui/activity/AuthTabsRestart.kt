/*
 * Wraps a LoginActivity AuthTabs call, with its tab index and selection callback, as a reusable
 * composable lambda object.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable

internal class AuthTabsRestart(
    private val activity: LoginActivity,
    private val tabIndex: Int,
    private val onTabSelected: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = activity.AuthTabs(tabIndex, onTabSelected)
}
