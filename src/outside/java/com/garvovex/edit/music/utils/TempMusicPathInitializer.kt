/*
 * Chooses the temp music directory. It returns the LJMusic subfolder of the app cache when
 * FileUtils.e returns true for that path, and the cache directory itself otherwise.
 */
package com.garvovex.edit.music.utils

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils

import java.io.File

internal object TempMusicPathInitializer : Function0<String> {
    override fun invoke(): String {
        val downPath =
            Utils.getApp().cacheDir.path +
                File.separator +
                "LJMusic"
        return if (FileUtils.e(downPath)) {
            downPath
        } else {
            // Fall back to the plain cache directory
            Utils.getApp().cacheDir.path
        }
    }
}
