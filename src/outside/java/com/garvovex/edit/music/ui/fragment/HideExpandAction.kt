/*
 * Callback that resets the fragment's expandState2 when invoked.
 */
package com.garvovex.edit.music.ui.fragment

import com.garvovex.edit.music.bean.DraftDbInfo

internal class HideExpandAction(
    private val fragment: DraftFragment
) : () -> Unit {
    override fun invoke() {
        // The second slot is null, so no draft stays attached.
        fragment.expandState2.value = Pair<Boolean, DraftDbInfo?>(first = false, second = null)
    }
}
