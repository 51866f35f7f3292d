/*
 * Suspend callback that wraps one found file as a MusicInfo and appends it to the activity's data
 * list, returning the result of that add call.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.k
import com.garvovex.edit.music.bean.MusicInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope

private class FileCovertActivitySearchFile5(
    private val activity: FileCovertActivity,
    private val currentFile: File,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(p1: CoroutineScope): Boolean {
        // The record's path is the file's absolute path; the other three fields come from helpers
        // given that path or the file itself.
        return activity.data.add(
            MusicInfo(
                _path = currentFile.absolutePath,
                _size = k.o(currentFile.absolutePath),
                _name = k.l(currentFile.absolutePath),
                _focusName = k.p(currentFile)
            )
        )
    }
}
