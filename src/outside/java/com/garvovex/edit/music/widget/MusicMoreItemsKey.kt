/*
 * Maps a list index to the key computed for the array item at that position; an index outside the
 * array throws.
 */
package com.garvovex.edit.music.widget

internal class MusicMoreItemsKey(private val key: (item: Any) -> Any, private val items: Array<Any>) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
