/*
 * Handles a sound-change task's outcome for a single completion lambda. On failure
 * startWhineOnFail runs on the main thread in a GlobalScope coroutine. On success the output file
 * is saved under its own name, with no duration or MIME type, through a StartWhineOnSuccess
 * callback. Cancel and progress are ignored.
 */
package com.garvovex.edit.music.utils

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class WhineCallback(
    val onWhineComplete: (Boolean) -> Unit
): ChangeSoundCallback {

    override fun onCancel() {

    }

    override fun onFail(p0: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            startWhineOnFail(onWhineComplete)
        }
    }

    override fun onProgress(p0: Int) {

    }

    override fun onSuccess(p0: String?) {
        val callback = onWhineComplete
        val out = File(p0)
        val name = out.name
        val onFileSaved = StartWhineOnSuccess(callback)
        MediaUtils.saveMusicFile(
            name,
            out,
            null,
            null,
            @Suppress("UNCHECKED_CAST") (onFileSaved as (Any?, Any?) -> Unit)
        )
    }
}
