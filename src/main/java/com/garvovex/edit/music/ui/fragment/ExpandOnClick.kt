/*
 * Marks one draft as expanded by writing true, paired with that draft, into the fragment's
 * expandState2.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

@Suppress("NOTHING_TO_INLINE")
internal class ExpandOnClick(private val fragment: DraftFragment, private val item: DraftDbInfo) : () -> Unit {
    override fun invoke() {
        fragment.expandState2.value = Pair(true, item)
    }
}
