/*
 * Builds the recording folder path by appending PathConfig.LJRecording under the public Music
 * directory; nothing is created on disk.
 */
package com.garvovex.edit.music.utils

import android.os.Environment

import java.io.File

object GarvoVexRecordingPathProvider : () -> String {
    override fun invoke(): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath + File.separator + PathConfig.LJRecording
    }
}
