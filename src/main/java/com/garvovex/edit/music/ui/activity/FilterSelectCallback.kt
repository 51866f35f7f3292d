/*
 * Writes the Boolean it receives into the item's select value, replacing the previous state.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicFilterInfo

class FilterSelectCallback(private val item: MusicFilterInfo) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        item.select.value = p1
    }
}
