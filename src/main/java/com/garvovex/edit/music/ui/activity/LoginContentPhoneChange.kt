/*
 * Text-change handler that stores the phone number cut to its first eleven characters.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableState

internal class LoginContentPhoneChange(
    private val phone: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        phone.value = text.take(11)
    }
}
