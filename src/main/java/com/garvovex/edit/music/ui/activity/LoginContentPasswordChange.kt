/*
 * Text-change handler that copies each new password string unchanged into its state holder.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableState

internal class LoginContentPasswordChange(
    private val password: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        password.value = text
    }
}
