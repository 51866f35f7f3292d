/*
 * A restart callback that re-runs InitViews with the captured changed flags, lowest bit set. The
 * suppression allows calling Compose's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class InitViewsRestartAction(
    private val activity: AIVoiceActivity,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        activity.InitViews(composer, updateChangedFlags(changed or 1))
    }
}
