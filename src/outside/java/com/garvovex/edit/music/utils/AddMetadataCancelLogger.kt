/*
 * Logs a cancel event at error level; nothing else happens.
 */
package com.garvovex.edit.music.utils

import android.util.Log

private object AddMetadataCancelLogger : Function0<Unit> {
    override fun invoke() {
        Log.e("yyyyy", "onCancel")
    }
}
