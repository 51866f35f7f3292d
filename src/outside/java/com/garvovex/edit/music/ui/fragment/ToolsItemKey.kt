/*
 * Adapts a key function over (index, tool) into a per-index key lookup on items.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.MusicTools

internal class ToolsItemKey(
    private val key: (Int, MusicTools) -> Any,
    private val items: List<MusicTools>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
