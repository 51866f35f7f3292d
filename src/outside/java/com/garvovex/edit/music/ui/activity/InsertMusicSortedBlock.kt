/*
 * Adds item to list: at the end when index is -1, otherwise at that position.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.bean.MusicInfo

internal class InsertMusicSortedBlock(
    private val index: Int,
    private val list: MutableList<MusicInfo>,
    private val item: MusicInfo,
) {
    /**
     * Returns Any because the two branches differ: appending gives true, while positional add
     * gives Unit and throws if index is out of range.
     */
    fun run(): Any {
        return if (index == -1) {
            list.add(item)
        } else {
            list.add(index, item)
        }
    }
}
