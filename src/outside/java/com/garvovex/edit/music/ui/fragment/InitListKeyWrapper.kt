/*
 * Adapts an item-based key function to index lookup: for index p1 it returns key(list[p1]).
 */
package com.garvovex.edit.music.ui.fragment

class InitListKeyWrapper(val key: (item: Any) -> Any, val list: List<Any>) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key.invoke(list[p1])
    }
}
