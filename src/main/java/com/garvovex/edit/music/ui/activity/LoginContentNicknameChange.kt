/*
 * Text-change handler that copies each new nickname string unchanged into its state holder.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableState

internal class LoginContentNicknameChange(
    private val nickname: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        nickname.value = text
    }
}
