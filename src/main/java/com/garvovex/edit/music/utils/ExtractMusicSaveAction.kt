/*
 * Saves the extracted output into the music folder via saveMusicFile on an IO coroutine and relays
 * the outcome to successInvoke or failInvoke.
 */
package com.garvovex.edit.music.utils

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ExtractMusicSaveAction(
    private val outFile: File,
    private val successInvoke: () -> Unit,
    private val failInvoke: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            // The saved File handed to result is dropped, so callers learn only success or
            // failure, on the main thread.
            saveMusicFile(
                name = outFile.name,
                file = outFile,
                result = { isSuccess, _ ->
                    if (isSuccess) {
                        successInvoke.invoke()
                    } else {
                        failInvoke.invoke()
                    }
                }
            )
        }
    }
}
