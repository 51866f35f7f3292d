/*
 * Wraps DialogView as a composable function object and passes along the shared progress state.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DialogView5(
    private val progress: MutableState<Float>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DialogView(progress)
    }
}
