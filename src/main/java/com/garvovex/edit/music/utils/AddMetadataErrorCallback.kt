/*
 * Reports a failed metadata step: passes false and the output path to onComplete, then logs the
 * message.
 */
package com.garvovex.edit.music.utils

import android.util.Log

private class AddMetadataErrorCallback(
    private val onComplete: (Boolean, String) -> Unit,
    private val outputPath: String
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        onComplete.invoke(false, outputPath)
        Log.e("yyyyy", "onError: $message")
    }
}
