/*
 * Restart lambda that calls MineFragment.InitViews again with the Composer and the stored flags,
 * ORed with 1 and passed through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MineFragmentInitViews2(private val fragment: MineFragment, private val changed: Int) :
    Function2<Composer?, Int?, Unit> {
    override fun invoke(p1: Composer?, p2: Int?) {
        this.fragment.InitViews(p1,  updateChangedFlags(changed or 1))
    }
}
