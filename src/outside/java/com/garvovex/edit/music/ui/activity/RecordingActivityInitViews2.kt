/*
 * Restarts the activity's InitViews composable and passes the captured changed mask with its force
 * bit set. The suppression allows the internal updateChangedFlags call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RecordingActivityInitViews2(
    private val activity: RecordingActivity,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        activity.InitViews(composer, updateChangedFlags(changed or 1))
    }
}
