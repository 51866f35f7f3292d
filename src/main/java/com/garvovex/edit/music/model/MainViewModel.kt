/*
 * Holds shared playback state as Compose state that composables observe, plus a LiveData signal
 * for asking for permissions.
 */
package com.garvovex.edit.music.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvovex.edit.music.bean.MediaItemInfo

class MainViewModel : ViewModel() {
    val playMusicItem: MutableState<MediaItemInfo?> = mutableStateOf(null)
    val playStatus: MutableState<Boolean> = mutableStateOf(false)
    val playProgress: MutableState<Float> = mutableStateOf(0f)
    /**
     * Created without a value, so observers receive nothing until a value is set or posted.
     */
    val requestPermission = MutableLiveData<Boolean>()
}
