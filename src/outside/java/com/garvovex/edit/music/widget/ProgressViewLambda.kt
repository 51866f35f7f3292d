/*
 * Holds a view model and, when invoked as a composable, renders ProgressView with it.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.model.MainViewModel

class ProgressViewLambda(private val viewModel: MainViewModel) {

    @Composable
    operator fun invoke() {
        ProgressView(viewModel = viewModel)
    }
}
