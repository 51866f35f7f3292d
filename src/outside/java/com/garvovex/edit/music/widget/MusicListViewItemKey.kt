/*
 * Turns a per-item key function into a lookup by index. An index outside the list throws.
 */
package com.garvovex.edit.music.widget

/**
 * 按下标取 item 的 key
 */
class MusicListViewItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>) :(Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
