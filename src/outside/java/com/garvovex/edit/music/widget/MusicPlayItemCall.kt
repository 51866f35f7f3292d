/*
 * Captures the arguments of one MusicPlayItem call so that, when handed a composer, the same item
 * can be composed again with the same item, background, view model and callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.model.MainViewModel

/**
 * Only the changed flags differ on each re-run: the lowest bit of changedFlags is set and the
 * result passes through updateChangedFlags, while defaultFlags goes through unchanged.
 */
@Suppress("ktlint")
internal class MusicPlayItemCall(
    private val item: MediaItemInfo,
    private val background: Long,
    private val viewModel: MainViewModel,
    private val playSettingInvoke: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer?, Int) -> Unit {

    /**
     * Re-runs MusicPlayItem with the captured arguments and the composer it is given. p2 is never
     * read.
     */
    override fun invoke(p1: Composer?, p2: Int) = MusicPlayItem(
        item = item,
        background = background,
        viewModel = viewModel,
        playSettingInvoke = playSettingInvoke,
        composer = p1,
        changed = updateChangedFlags(changedFlags or 0b0000_0000_0000_0000_0000_0000_0000_0001),
        defaultFlags = defaultFlags,
    )
}
