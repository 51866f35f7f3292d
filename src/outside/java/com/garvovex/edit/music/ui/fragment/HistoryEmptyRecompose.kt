/*
 * Re-runs fragment.initHistoryEmpty, forwarding the composer and the captured flags with bit 1 set
 * through updateChangedFlags; the i argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class HistoryEmptyRecompose(
    private val fragment: DraftFragment,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, i: Int) {
        val flags = updateChangedFlags(changedFlags or 1)
        fragment.initHistoryEmpty(composer, flags)
    }
}
