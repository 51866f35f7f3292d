/*
 * Restart callback that calls itemView again for the captured row, using the runtime's internal
 * updateChangedFlags under the suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garvovex.edit.music.bean.MusicInfo

// Restarts the item composable during recomposition.
class ItemViewAction(
    private val activity: RecordingListActivity,
    private val item: MusicInfo,
    private val changed: Int
) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit of changed forces the row to recompose; the passed flags are not
        // read.
        activity.itemView(item, composer, updateChangedFlags(changed or 1))
    }
}
