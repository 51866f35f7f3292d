/*
 * Composable lambda object that renders DialogProgressView from its progress and hint states,
 * passing them in that order.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DialogProgressRestart(
    private val progress: MutableState<Int>,
    private val hint: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DialogProgressView(progress, hint)
    }
}
