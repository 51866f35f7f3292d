/*
 * Logs each progress value at error level; the Long argument is ignored.
 */
package com.garvovex.edit.music.utils

import android.util.Log

private object AddMetadataProgressLogger : Function2<Int, Long, Unit> {
    override fun invoke(int: Int, long: Long) {
        Log.e("yyyyy", "onProgress: $int")
    }
}
