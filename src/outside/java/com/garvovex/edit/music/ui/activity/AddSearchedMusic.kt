/*
 * Appends one MusicInfo, built from the file's absolute path and values taken from j_2, to
 * activity.data and returns the list's add result.
 */
package com.garvovex.edit.music.ui.activity

import com.blankj.utilcode.util.j_2
import com.garvovex.edit.music.bean.MusicInfo
import java.io.File

internal fun addSearchedMusic(
    activity: FileCovertActivity,
    file: File,
): Boolean =
    activity.data.add(
        MusicInfo(
            from = file.absolutePath,
            name = j_2.l(file.absolutePath),
            duration = j_2.j(file.absolutePath),
            size = j_2.m(file),
        ),
    )
