/*
 * Turns a two-argument key function into a per-index key by looking up the item at that index.
 */
package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.BaseLanguageInfo

internal class StyleItemKeyLambda(
    private val key: (Int, @JvmSuppressWildcards BaseLanguageInfo?) -> Any,
    private val items: List<BaseLanguageInfo>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
