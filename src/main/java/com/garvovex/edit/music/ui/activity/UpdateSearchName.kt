/*
 * Stores the given file's absolute path in searchName, which therefore stays non-empty while set.
 */
package com.garvovex.edit.music.ui.activity

import java.io.File

internal fun updateSearchName(
    activity: FileCovertActivity,
    currentFile: File,
) {
    activity.searchName.value = currentFile.absolutePath
}
