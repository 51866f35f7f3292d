/*
 * Maps an index to the contentType of the item at that position.
 */
package com.garvovex.edit.music.widget

class WhineItemsContentTypeAdapter(
    private val contentType: (item: Any) -> Any?,
    private val items:List<Any>
): (Int) -> Any?{
    override fun invoke(index: Int): Any? = contentType(items[index])
}
