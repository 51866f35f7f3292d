/*
 * Returns the path of the shared external Music directory on every call.
 */
package com.garvovex.edit.music.utils

import android.os.Environment

object MusicPathProvider : () -> String {
    override fun invoke(): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path
    }
}
