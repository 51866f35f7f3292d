/*
 * Sets the shared file selection state to null when invoked, so no file and media item pair stays
 * selected.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.bean.MediaItemInfo
import java.io.File

internal class RingtoneViewClearStateLambda2(private val fileState: MutableState<Pair<File, MediaItemInfo>?>) :
    () -> Unit {

    override fun invoke() {
        fileState.value = null
    }
}
