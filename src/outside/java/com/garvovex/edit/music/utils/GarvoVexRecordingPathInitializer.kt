/*
 * Builds the recording directory path by joining the public Music directory's absolute path and
 * MusicPaths.instance.LJRecording with File.separator.
 */
package com.garvovex.edit.music.utils

import android.os.Environment

import java.io.File

internal object GarvoVexRecordingPathInitializer : Function0<String> {
    override fun invoke(): String =
        Environment
            .getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC,
            ).absolutePath +
            File.separator +
            MusicPaths.instance.LJRecording
}
