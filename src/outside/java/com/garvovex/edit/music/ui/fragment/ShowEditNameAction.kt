/*
 * Writes true, paired with the given draft, into the fragment's editNameDialog state when invoked.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

@Suppress("NOTHING_TO_INLINE")
internal class ShowEditNameAction(private val fragment: DraftFragment, private val currentItem: DraftDbInfo) : () -> Unit {

    override fun invoke() {
        fragment.editNameDialog.value = Pair(true,currentItem)
    }
}
