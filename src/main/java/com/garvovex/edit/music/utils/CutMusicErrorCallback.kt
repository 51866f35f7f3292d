/*
 * Turns an error message into a plain failure call, dropping the message.
 */
package com.garvovex.edit.music.utils

internal class CutMusicErrorCallback(
    private val failInvoke: () -> Unit
) : Function1<String, Unit> {
    override fun invoke(string: String) {
        failInvoke.invoke()
    }
}
