/*
 * Filter option with a name and a Compose-observable selection flag that starts as selected.
 */
package com.garvovex.edit.music.bean

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MusicFilterInfo(
    var name: String,
    var select: MutableState<Boolean> = mutableStateOf(true)
)
