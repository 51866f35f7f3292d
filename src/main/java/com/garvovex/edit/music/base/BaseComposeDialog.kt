package com.garvovex.edit.music.base

import android.view.Gravity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Dialog whose window sits at the given gravity (a bottom sheet with Gravity.BOTTOM). widthRatio
 * is the part of the screen width that the content takes.
 */
@Composable
fun BaseComposeDialog(
    bgModifier: Modifier = Modifier,
    gravity: Int = Gravity.CENTER,
    onDismiss: () -> Unit,
    widthRatio: Float = 1f,
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setGravity(gravity)
        Box(modifier = bgModifier.fillMaxWidth(widthRatio)) {
            content()
        }
    }
}
