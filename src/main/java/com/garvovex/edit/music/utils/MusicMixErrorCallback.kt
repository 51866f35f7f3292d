/*
 * Forwards the error message to onFFmpegFailed when that callback is not null.
 */
package com.garvovex.edit.music.utils

internal class MusicMixErrorCallback(
    private val onFFmpegFailed: ((String) -> Unit)?
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        onFFmpegFailed?.invoke(message)
    }
}
