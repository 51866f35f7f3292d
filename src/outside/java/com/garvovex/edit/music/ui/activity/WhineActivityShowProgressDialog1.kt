/*
 * Re-entry callback that calls activity.showProgressDialog again, passing the captured changed
 * value ORed with 1 and run through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class WhineActivityShowProgressDialog1(
    private val activity: WhineActivity,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changedFlags: Int) {
        activity.showProgressDialog(composer, updateChangedFlags(changed or 1))
    }
}
