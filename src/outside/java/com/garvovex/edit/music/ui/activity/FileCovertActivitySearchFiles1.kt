/*
 * Suspend block that searches from the external storage root through the activity's searchFile,
 * then clears searchName once that returns.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Environment
import kotlinx.coroutines.CoroutineScope

internal class FileCovertActivitySearchFiles1(
    private val activity: FileCovertActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val rootFile = Environment.getExternalStorageDirectory()
        activity.searchFile(rootFile)
        activity.searchName.value = ""
    }
}
