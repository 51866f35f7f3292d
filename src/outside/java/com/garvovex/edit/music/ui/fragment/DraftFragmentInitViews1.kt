/*
 * Composable wrapper that renders the fragment's InitViews content by calling it directly.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable

internal class DraftFragmentInitViews1(
    private val fragment: DraftFragment,
    private val `$changed`: Int,
) {
    @Composable
    operator fun invoke() {
        fragment.InitViews()
    }
}
