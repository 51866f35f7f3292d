/*
 * Wraps the fragment's showWhineHintDialog as a composable object, so invoke must run inside
 * composition.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable

internal class ShowWhineHintDialogContent(private val fragment: MainFragment) {
    @Composable
    operator fun invoke() {
        fragment.showWhineHintDialog()
    }
}
