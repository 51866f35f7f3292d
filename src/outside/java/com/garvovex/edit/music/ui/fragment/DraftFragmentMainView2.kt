/*
 * Composable wrapper that renders the fragment's MainView content by calling it directly.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable

internal class DraftFragmentMainView2(
    private val fragment: DraftFragment,
    private val `$changed`: Int,
) {
    @Composable
    operator fun invoke() {
        fragment.MainView()
    }
}
