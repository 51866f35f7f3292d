/*
 * Clears the expanded state by writing false, paired with the possibly null current draft, into
 * the fragment's expandState2.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

@Suppress("NOTHING_TO_INLINE")
internal class DismissOperationAction(private val fragment: DraftFragment,private val currentItem: DraftDbInfo?) : () -> Unit {

    override fun invoke() {
        fragment.expandState2.value = Pair(false,currentItem)
    }
}
