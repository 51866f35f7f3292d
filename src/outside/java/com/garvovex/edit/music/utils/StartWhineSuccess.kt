/*
 * Success callback for the voice-change output: on a true flag it passes
 * MusicPaths.instance.SAVE_PATH and 0 to a_2.r when that path is non-empty, then reports true.
 */
package com.garvovex.edit.music.utils

import android.text.TextUtils

import com.bytedance.sdk.component.widget.recycler.a_2

import java.io.File

internal class StartWhineSuccess(
    private val result: (Boolean) -> Unit,
) : Function2<Boolean, File, Unit> {
    override fun invoke(
        p1: Boolean,
        @Suppress("UNUSED_PARAMETER") p2: File,
    ) {
        // A false flag does nothing, so this callback never calls result with false.
        if (p1) {
            val path = MusicPaths.instance.SAVE_PATH
            if (!TextUtils.isEmpty(path)) {
                a_2.r(path, 0)
            }
            result(true)
        }
    }
}
