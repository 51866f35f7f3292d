/*
 * Wraps content in MaterialTheme and follows the system dark mode unless the caller passes
 * darkTheme.
 */
package com.garvovex.edit.music.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun MantueditmusicTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colors = if (darkTheme) {
            // darkTheme only picks the color set, and the typography and shapes stay the same.
            CsjRewardInteractionListener.a
        } else {
            CsjRewardInteractionListener.b
        },
        typography = SdkStartCallback.typography,
        shapes = checks.shapes,
        content = content
    )
}
