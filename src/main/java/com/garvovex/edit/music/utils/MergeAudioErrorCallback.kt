/*
 * Passes the error message to onFFmpegFailed, or does nothing when it is null.
 */
package com.garvovex.edit.music.utils

internal class MergeAudioErrorCallback(
    private val onFFmpegFailed: ((String) -> Unit)?
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        onFFmpegFailed?.invoke(message)
    }
}
