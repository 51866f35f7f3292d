/*
 * Tap handling for a list item: a long press calls longClick and a plain tap calls itemClick.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectMusicListItemTaps(
    longClick: () -> Unit,
    itemClick: () -> Unit,
) {
    // detectTapGestures suspends while it listens, so this must run inside a pointer-input
    // coroutine.
    detectTapGestures(
        onLongPress = { longClick() },
        onTap = { itemClick() },
    )
}
