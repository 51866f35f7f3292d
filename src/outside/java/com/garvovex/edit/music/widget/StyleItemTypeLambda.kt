package com.garvovex.edit.music.widget

import com.garvovex.edit.music.bean.BaseLanguageInfo

internal class StyleItemTypeLambda(private val items: List<BaseLanguageInfo>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // all items share the same content type
        items[p1]
        // Null content type; the lookup above still throws on a bad index.
        return null
    }
}
