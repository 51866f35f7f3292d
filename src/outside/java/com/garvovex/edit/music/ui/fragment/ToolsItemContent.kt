/*
 * Renders one grid cell: it takes the tool at the given index, shows it with
 * RingtoneSettingView.SetToolsItem, and sends taps to a ToolsItemClickCallback.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.widget.RingtoneSettingView

internal class ToolsItemContent(
    private val items: List<MusicTools>,
    private val fragment: MainFragment,
) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope, p2: Int) {
        // The index must be below items.size, the count that the grid builder passes.
        val item = items[p2]
        RingtoneSettingView.SetToolsItem(
            tools = item,
            onClick = ToolsItemClickCallback(fragment, item)
        )
    }
}
