/*
 * No-op callback with no arguments that does nothing when invoked.
 */
package com.garvovex.edit.music.utils

internal object FFmpegKitExecutorCallback3 : () -> Unit {

    override fun invoke() {
    }

}
