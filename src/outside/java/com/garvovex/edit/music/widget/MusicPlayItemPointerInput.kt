/*
 * Runs tap detection inside a pointer-input coroutine, handing each tap to the handler that
 * musicPlayItemTap builds from the item and view model.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.model.MainViewModel

@Suppress("ktlint")
internal suspend fun PointerInputScope.musicPlayItemPointerInput(
    item: MediaItemInfo,
    viewModel: MainViewModel
) {
    detectTapGestures(onTap = musicPlayItemTap(item, viewModel))
}
