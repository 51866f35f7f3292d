/*
 * Restart callback for InitViews that calls it again on the captured activity; the suppression
 * allows the runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts the InitViews composable during recomposition.
class InitViewsAction(
    private val activity: RecordingListActivity,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit of the captured changed value forces recomposition; the flags
        // argument is ignored.
        activity.InitViews(composer, updateChangedFlags(changed or 1))
    }
}
