/*
 * Adapts a key function of index and tool into one taking only the index.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.MusicTools

class InitToolsViewKeyFunction(
    private val key: (Int, MusicTools) -> Any,
    private val items: List<MusicTools>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items.get(index))
    }

}
