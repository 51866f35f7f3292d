/*
 * Re-runs fragment.mainView, forwarding the composer and the captured flags with bit 1 set through
 * updateChangedFlags; the i argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MainViewRecompose(
    private val fragment: DraftFragment,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, i: Int) {
        fragment.mainView(
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
