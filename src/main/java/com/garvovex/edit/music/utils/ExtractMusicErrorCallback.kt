/*
 * Signals extraction failure through failInvoke first, then logs the error message.
 */
package com.garvovex.edit.music.utils

import android.util.Log

internal class ExtractMusicErrorCallback(
    private val failInvoke: () -> Unit
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        failInvoke.invoke()
        Log.e("yyyyy", "onError: $message")
    }
}
