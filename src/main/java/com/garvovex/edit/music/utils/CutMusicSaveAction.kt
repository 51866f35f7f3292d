/*
 * Copies the output file into the music folder through saveMusicFile on a new IO coroutine, then
 * calls successInvoke or failInvoke depending on the outcome.
 */
package com.garvovex.edit.music.utils

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CutMusicSaveAction(
    private val outFile: File,
    private val successInvoke: () -> Unit,
    private val failInvoke: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            // saveMusicFile switches to the main dispatcher before calling result, so
            // successInvoke and failInvoke run on the main thread.
            saveMusicFile(
                name = outFile.name,
                file = outFile,
                result = { isSuccess, _ ->
                    if (isSuccess) successInvoke.invoke() else failInvoke.invoke()
                },
            )
        }
    }
}
