/*
 * Posts playback progress on the main thread every 200 ms, after a first 200 ms wait.
 */
package com.garvovex.edit.music.ui.activity

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private class ProgressJobCoroutine(private val activity: LocalFileManagerActivity) {
    suspend operator fun invoke() {
        delay(200L)
        // The loop has no exit and runs until its coroutine is cancelled.
        while (true) {
            withContext(Dispatchers.Main) {
                ProgressJobUpdate(activity)()
            }
            delay(200L)
        }
    }
}
