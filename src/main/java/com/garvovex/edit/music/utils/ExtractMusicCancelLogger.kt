/*
 * Logs a cancel event at error level and does nothing else.
 */
package com.garvovex.edit.music.utils

import android.util.Log

internal object ExtractMusicCancelLogger : Function0<Unit> {
    override fun invoke() {
        Log.e("yyyyy", "onCancel")
    }
}
