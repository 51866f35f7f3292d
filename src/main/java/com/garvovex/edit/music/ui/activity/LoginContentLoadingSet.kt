/*
 * Boolean callback that writes its argument straight into the shared loading state.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.MutableState

internal class LoginContentLoadingSet(
    private val loading: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        loading.value = value
    }
}
