/*
 * No-op callback that ignores the progress value and the time in milliseconds.
 */
package com.garvovex.edit.music.utils

private object FFmpegKitExecutorCallback2 : (Int, Long) -> Unit {

    override fun invoke(progress: Int, timeMs: Long) {
    }

}
