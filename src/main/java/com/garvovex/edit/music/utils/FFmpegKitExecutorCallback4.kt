/*
 * No-op callback that ignores its single string argument.
 */
package com.garvovex.edit.music.utils

private object FFmpegKitExecutorCallback4 : (String) -> Unit {

    override fun invoke(it: String) {
    }

}
