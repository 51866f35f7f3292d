/*
 * Calls failInvoke first, then logs the error message; the message itself is not passed on.
 */
package com.garvovex.edit.music.utils

import android.util.Log

internal class UpendMusicErrorCallback(
    private val failInvoke: () -> Unit
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        failInvoke.invoke()
        Log.e(
            "yyyyy",
            "onError: $message"
        )
    }
}
