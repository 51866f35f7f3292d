/*
 * Returns null for any item, so every list entry shares one content type.
 */
package com.garvovex.edit.music.ui.fragment

@Suppress("NOTHING_TO_INLINE")
object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
