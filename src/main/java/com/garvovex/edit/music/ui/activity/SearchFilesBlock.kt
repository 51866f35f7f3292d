/*
 * Lists the top level of external storage and hands the entries to setSearchFileIterative, then
 * switches to the main dispatcher to reset and show the search field.
 */
package com.garvovex.edit.music.ui.activity

import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchFilesBlock(
    private val activity: LocalFileManagerActivity,
) {
    suspend fun run() {
        // listFiles returns null when the directory can't be read; the scan is then skipped, but
        // the search state below is still set.
        Environment.getExternalStorageDirectory().listFiles()?.let { files ->
            activity.setSearchFileIterative(files)
        }
        withContext(Dispatchers.Main) {
            SetSearchStateBlock(activity).run()
        }
    }
}
