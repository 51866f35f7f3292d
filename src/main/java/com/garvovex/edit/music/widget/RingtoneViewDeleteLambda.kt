/*
 * Runs the delete callback on the captured item, then clears the shared file selection. The
 * callback always runs first, so the selection is cleared only after it returns without throwing.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.bean.MediaItemInfo
import java.io.File

internal class RingtoneViewDeleteLambda(
    private val deleteInvoke: (MediaItemInfo) -> Unit,
    private val item: MediaItemInfo,
    private val fileState: MutableState<Pair<File, MediaItemInfo>?>,
) : () -> Unit {

    override fun invoke() {
        deleteInvoke.invoke(item)
        fileState.value = null
    }
}
