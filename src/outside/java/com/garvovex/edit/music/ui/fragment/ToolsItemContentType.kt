package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.MusicTools

/**
 * An index outside items throws IndexOutOfBoundsException before null is returned.
 */
internal class ToolsItemContentType(
    private val items: List<MusicTools>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // All items share one content type; the lookup still checks the index
        items[i]
        return null
    }
}
