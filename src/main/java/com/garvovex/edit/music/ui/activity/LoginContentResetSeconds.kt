/*
 * Callback that sets the shared SMS countdown state back to 60 seconds.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableIntState

internal class LoginContentResetSeconds(
    private val smsSeconds: MutableIntState
) : () -> Unit {
    override fun invoke() {
        smsSeconds.intValue = 60
    }
}
