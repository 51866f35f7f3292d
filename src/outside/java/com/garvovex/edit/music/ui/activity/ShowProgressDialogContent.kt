/*
 * Restart lambda that composes the activity's progress dialog again, passing its captured change
 * flags with the lowest bit set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Holds the activity and the change flags captured when the dialog was first composed.
 */
internal class ShowProgressDialogContent(private val activity: WhineActivity, private val changed: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        activity.showProgressDialog(composer, updateChangedFlags(changed or 1))
    }
}
