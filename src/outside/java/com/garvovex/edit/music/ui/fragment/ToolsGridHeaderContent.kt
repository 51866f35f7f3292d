/*
 * Composable content for one lazy-grid item that draws the fragment's InitEditView and leaves the
 * item scope unused.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class ToolsGridHeaderContent(
    private val fragment: MainFragment
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyGridItemScope) {
        fragment.InitEditView()
    }
}
