/*
 * Moves a shared tab index to 3, or from 3 back to 0, and clears the entered code on each call.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ToggleResetTab(
    private val tabIndex: MutableIntState,
    private val code: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        tabIndex.intValue = if (tabIndex.intValue == 3) 0 else 3
        code.value = ""
    }
}
