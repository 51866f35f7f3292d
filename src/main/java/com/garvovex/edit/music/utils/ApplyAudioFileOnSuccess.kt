/*
 * Callback adapter: any invocation ignores its argument and passes the stored path to success.
 */
package com.garvovex.edit.music.utils

internal class ApplyAudioFileOnSuccess(
    private val success: (String) -> Unit,
    private val path: String,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        success(path)
    }
}
