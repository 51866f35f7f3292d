/*
 * Text-change handler that stores the code cut to its first six characters, so 1234567 becomes
 * 123456.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableState

internal class LoginContentCodeChange(
    private val code: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        code.value = text.take(6)
    }
}
