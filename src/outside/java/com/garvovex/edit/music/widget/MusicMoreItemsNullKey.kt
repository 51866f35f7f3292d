/*
 * Key function that returns null for every item, whatever is passed.
 */
package com.garvovex.edit.music.widget

internal object MusicMoreItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
