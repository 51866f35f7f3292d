/*
 * Scans the external storage root through setSearchFileIterative into a new list, then hands that
 * list to SearchFilesUpdate on the main thread.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Environment

import com.garvovex.edit.music.bean.MusicInfo

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private class SearchFilesCoroutine(private val activity: LocalFileManagerActivity) {
    suspend operator fun invoke() {
        val newAllData = ArrayList<MusicInfo>()
        val root = Environment.getExternalStorageDirectory()
        // If listFiles returns null, the scan is skipped, but the empty list is still delivered
        // and clears earlier results.
        root.listFiles()?.let { files ->
            activity.setSearchFileIterative(files, newAllData)
        }
        withContext(Dispatchers.Main) {
            SearchFilesUpdate(activity, newAllData)()
        }
    }
}
