/*
 * No-op callback with no arguments that does nothing when invoked.
 */
package com.garvovex.edit.music.utils

private object FFmpegKitExecutorCallback1 : () -> Unit {

    override fun invoke() {
    }

}
