/*
 * Turns a per-item content-type function into a lookup by index that reads the list element first.
 * An index outside the list throws.
 */
package com.garvovex.edit.music.widget

/**
 * 按下标取 item 的 contentType
 */
class MusicListViewItemContentType(
    private val contentType:(Any?)->Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
