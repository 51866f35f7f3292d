/*
 * A restart callback that re-runs setEditTextView with the captured changed flags, lowest bit set.
 * The incoming flags argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EditTextViewRestartAction(
    private val activity: AIVoiceActivity,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        activity.setEditTextView(composer, updateChangedFlags(changed or 1))
    }
}
