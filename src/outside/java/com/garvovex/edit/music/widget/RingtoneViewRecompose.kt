/*
 * Captures one file and media item pair, the shared selection state, and the delete and download
 * callbacks. It passes them unchanged to ringtoneView each time invoke is composed.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.bean.MediaItemInfo
import java.io.File

internal class RingtoneViewRecompose(
    private val pair: Pair<File, MediaItemInfo>,
    private val fileState: MutableState<Pair<File, MediaItemInfo>?>,
    private val deleteInvoke: (MediaItemInfo) -> Unit,
    private val download: (MediaItemInfo) -> Unit,
) {

    @Composable
    operator fun invoke() {
        ringtoneView(pair, fileState, deleteInvoke, download)
    }
}
