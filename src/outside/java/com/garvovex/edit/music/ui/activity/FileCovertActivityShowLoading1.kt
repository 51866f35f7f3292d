/*
 * Holds an activity and change flags, and each call forwards the received composer to
 * activity.showLoading, discarding the Int it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class FileCovertActivityShowLoading1(
    private val activity: FileCovertActivity,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {
    override operator fun invoke(composer: Composer?, i: Int) {
        // The captured flags, with the lowest bit forced on, are passed through
        // updateChangedFlags.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        activity.showLoading(composer, updateChangedFlags)
    }
}
