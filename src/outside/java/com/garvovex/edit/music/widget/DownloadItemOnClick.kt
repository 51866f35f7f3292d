package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.bean.MediaItemInfo
import java.io.File

/**
 * Wraps the download click as a plain lambda that holds the target file, the item and the shared
 * selection state.
 */
class DownloadItemOnClick(
    private val file: File,
    private val download: (MediaItemInfo) -> Unit,
    private val item: MediaItemInfo,
    private val fileState: MutableState<Pair<File, MediaItemInfo>?>
) : () -> Unit {
    override fun invoke() {
        if (file.exists()) {
            // The file is already there: show a string resource message instead of downloading again
            com.bytedance.sdk.component.widget.recycler.a_2.m(2132082877, 0)
        } else {
            download.invoke(item)
            // Clearing the shared state only happens once a download starts; it is left unchanged
            // when the file already exists.
            fileState.value = null
        }
    }
}
