/*
 * Requests the fragment's delete dialog for the given draft by publishing Pair(true, item);
 * nothing is removed here.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

class DraftFragmentOperationDelete(
    private val fragment: DraftFragment,
    private val currentItem: DraftDbInfo?,
) : () -> Unit {
    override fun invoke() {
        fragment.deleteDialog.value = Pair(true,currentItem)
    }
}
