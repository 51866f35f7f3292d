/*
 * Returns the public Music directory using path, not absolutePath as the recording initializer
 * does.
 */
package com.garvovex.edit.music.utils

import android.os.Environment

internal object MusicPathInitializer : Function0<String> {
    override fun invoke(): String =
        Environment
            .getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC,
            ).path
}
