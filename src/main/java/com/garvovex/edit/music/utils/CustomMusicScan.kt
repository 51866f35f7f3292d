package com.garvovex.edit.music.utils

import android.app.Activity
import java.io.File

/**
 * Puts an exported file into the music library.
 */
object CustomMusicScan {
    /**
     * Saves the file at path into the music folder under its own name and has it scanned; result
     * gets the outcome and the saved file on the main thread.
     */
    fun scanAndToChange(activity: Activity, path: String?, result: (Boolean, Any?) -> Unit) {
        val file = File(path ?: "")
        if (path == null || !file.isFile) {
            activity.runOnUiThread { result(false, null) }
            return
        }
        MediaUtils.saveMusicFile(file.name, file, null, null) { success, saved -> result(success == true, saved) }
    }
}
