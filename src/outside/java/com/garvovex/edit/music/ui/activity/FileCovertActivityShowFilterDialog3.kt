/*
 * A two-argument function object that, when called, runs activity.showFilterDialog again with the
 * composer it receives and ignores its own Int argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class FileCovertActivityShowFilterDialog3(
    private val activity: FileCovertActivity,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer?, Int) -> Unit {
    override operator fun invoke(composer: Composer?, i: Int) {
        // The flags come from the captured value with its lowest bit set, not from i.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        activity.showFilterDialog(composer, updateChangedFlags)
    }
}
