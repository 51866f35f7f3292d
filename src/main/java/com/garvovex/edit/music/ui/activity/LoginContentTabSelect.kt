/*
 * Tab change handler that records the new tab index and clears any verification code already
 * entered.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class LoginContentTabSelect(
    private val tabIndex: MutableIntState,
    private val code: MutableState<String>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        tabIndex.intValue = index
        code.value = ""
    }
}
