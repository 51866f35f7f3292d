package com.garvovex.edit.music.utils

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils

import java.io.File

object TempMusicPathProvider : () -> String {
    override fun invoke(): String {
        val tempMusicPath = Utils.getApp().cacheDir.path + File.separator + "LJMusic"
        // When FileUtils.createOrExistsDir fails for the LJMusic path, the bare cache directory is used.
        if (FileUtils.createOrExistsDir(tempMusicPath)) {
            return tempMusicPath
        }
        return Utils.getApp().cacheDir.path
    }
}
