/*
 * Fills a lazy list with one entry per MusicTools element, looking each one up by index and
 * rendering it through MineFragment.initItem with the shared fragment.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.lazy.LazyListScope
import com.garvovex.edit.music.bean.MusicTools

internal class InitListContent(private val list: List<MusicTools>, private val fragment: MineFragment) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(list.size) {
            val tools = list[it]
            MineFragment.initItem(
                fragment = fragment,
                tools = tools
            )
        }
    }
}
