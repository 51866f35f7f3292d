/*
 * Adapts the parameterless DialogViewLoading composable into a composable function object.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable

class DialogViewLoading5 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DialogViewLoading()
    }
}
