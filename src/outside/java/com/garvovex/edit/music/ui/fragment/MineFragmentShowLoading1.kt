/*
 * Restart lambda for the ShowLoading composable that passes the Composer and the stored flags,
 * ORed with 1 and passed through updateChangedFlags, back to MineFragment.ShowLoading.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MineFragmentShowLoading1(private val fragment: MineFragment, private val changed: Int) :
    Function2<Composer?, Int?, Unit> {
    override fun invoke(p1: Composer?, p2: Int?) {
        val changed = updateChangedFlags(this.changed or 1)
        this.fragment.ShowLoading(p1,  changed)
    }
}
