/*
 * Key function that returns null for every item it receives.
 */
package com.garvovex.edit.music.widget

object WhineItemsNullKey : (Any?) -> Any?{
    override fun invoke(item: Any?): Any? = null
}
