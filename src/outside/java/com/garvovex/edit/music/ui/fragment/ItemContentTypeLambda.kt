/*
 * Turns an index into a content type by applying the given function to the draft at that index.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

@Suppress("NOTHING_TO_INLINE")
class ItemContentTypeLambda(private val contentType: (DraftDbInfo) -> Any?, private val items: List<DraftDbInfo>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
