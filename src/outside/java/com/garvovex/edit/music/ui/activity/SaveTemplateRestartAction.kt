/*
 * A restart callback that re-runs showSaveTemplateDialog with the captured changed flags, lowest
 * bit set. The incoming flags argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SaveTemplateRestartAction(
    private val activity: AIVoiceActivity,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        activity.showSaveTemplateDialog(composer, updateChangedFlags(changed or 1))
    }
}
