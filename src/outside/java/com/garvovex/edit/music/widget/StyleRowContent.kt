/*
 * Fills a lazy list with one StyleItemContent per entry of data. Every entry shares the same touch
 * callback, selection state and text size.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit
import com.garvovex.edit.music.bean.BaseLanguageInfo

internal class StyleRowContent(
    private val data: List<BaseLanguageInfo>,
    private val event: (MotionEvent) -> Unit,
    private val changedFlags: @JvmSuppressWildcards Int,
    private val select: MutableState<BaseLanguageInfo>,
    private val textSize: TextUnit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val itemList = data
        // With key set to null, items are keyed by position. The content type lambda returns null
        // for every index.
        p1.items(
            count = itemList.size,
            key = null,
            contentType = StyleItemTypeLambda(itemList)
        ) {
            StyleItemContent(itemList, event, changedFlags, select, textSize).invoke(this, it)
        }
    }
}
