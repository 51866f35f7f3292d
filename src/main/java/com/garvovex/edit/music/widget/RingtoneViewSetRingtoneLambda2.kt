/*
 * Passes the captured file to setRingtone with the value 2, then clears the shared selection. If
 * checkRingtoneFile returns true, it returns early and the selection keeps its pair.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.MutableState
import com.garvovex.edit.music.bean.MediaItemInfo
import java.io.File

internal class RingtoneViewSetRingtoneLambda2(
    private val file: File,
    private val fileState: MutableState<Pair<File, MediaItemInfo>?>,
) : () -> Unit {

    override fun invoke() {
        if (checkRingtoneFile(file)) return
        setRingtone(file, 2)
        fileState.value = null
    }
}
