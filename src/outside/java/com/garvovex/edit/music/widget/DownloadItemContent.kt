/*
 * Composable function object that renders DownloadItem using the file, download callback, media
 * item and shared file state captured at construction. Keeping them as fields lets an instance be
 * passed wherever a @Composable () -> Unit is expected.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.bean.MediaItemInfo
import java.io.File

class DownloadItemContent(
    private val file: File,
    private val download: (MediaItemInfo) -> Unit,
    private val item: MediaItemInfo,
    private val fileState: MutableState<Pair<File, MediaItemInfo>?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DownloadItem(
            file = file,
            download = download,
            item = item,
            fileState = fileState
        )
    }
}
