/*
 * Turns pointer input on a list item into callbacks: a long press calls longClick and a tap calls
 * itemClick.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectMusicListItemTaps(
    longClick: () -> Unit,
    itemClick: () -> Unit,
) {
    detectTapGestures(
        onLongPress = { longClick() },
        onTap = { itemClick() },
    )
}
