/*
 * Flips a shared tab index between 0 and 1, sending any other index such as 3 to 1, and clears the
 * entered code.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ToggleLoginRegisterTab(
    private val tabIndex: MutableIntState,
    private val code: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        tabIndex.intValue = if (tabIndex.intValue == 0) 1 else 0
        code.value = ""
    }
}
