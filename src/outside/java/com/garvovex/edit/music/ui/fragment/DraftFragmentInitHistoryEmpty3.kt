/*
 * Composable wrapper that renders the fragment's empty-history content by delegating to
 * initHistoryEmpty.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable

internal class DraftFragmentInitHistoryEmpty3(
    private val fragment: DraftFragment,
    private val `$changed`: Int,
) {
    @Composable
    operator fun invoke() {
        fragment.initHistoryEmpty()
    }
}
