// updateChangedFlags is internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garvovex.edit.music.bean.MusicInfo

/**
 * Recomposition callback that reruns itemView for the saved activity and item.
 */
internal class ItemViewRestart(
    private val activity: LocalFileManagerActivity,
    private val item: MusicInfo,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Ignores force. The saved changed flags, with the lowest bit set, go through
     * updateChangedFlags before itemView is called again.
     */
    override fun invoke(composer: Composer?, force: Int) =
        LocalFileManagerActivity.itemView(activity, item, composer, updateChangedFlags(changed or 1))
}
