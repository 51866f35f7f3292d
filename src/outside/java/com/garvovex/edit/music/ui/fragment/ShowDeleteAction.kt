/*
 * Callback that sets the fragment's deleteDialog to true, paired with the draft it was built with.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

internal class ShowDeleteAction(
    private val fragment: DraftFragment,
    private val currentItem: DraftDbInfo?
) : () -> Unit {
    override fun invoke() {
        fragment.deleteDialog.value = Pair<Boolean, DraftDbInfo?>(first = true, second = currentItem)
    }
}
