/*
 * Bundles the AI view's settings into a composable function object. Invoking it renders AIView
 * with the stored text size, edit field height and paddings. It also passes the shared message,
 * volume and speed states, so AIView reads and writes them directly.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.TextUnit

internal class AIViewContent(
    private val textSize: TextUnit,
    private val editTextHeight: Float,
    private val editPadding: PaddingValues,
    private val languagePadding: PaddingValues,
    private val stylePadding: PaddingValues,
    private val message: MutableState<String>,
    private val volume: MutableState<Float>,
    private val speed: MutableState<Float>,
    private val extInvoke: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments pass through in constructor order, and extInvoke is handed on unchanged.
        AIView(
            textSize,
            editTextHeight,
            editPadding,
            languagePadding,
            stylePadding,
            message,
            volume,
            speed,
            extInvoke
        )
    }

}
