/*
 * Private holder of the eight tip-dialog arguments; its invoke() passes them straight to
 * DialogPPTip.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class DialogPPTipRecompose(
    private val title: String,
    private val content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val isSingle: Boolean,
    private val background: Color,
    private val onCancelClick: (() -> Unit),
    private val onConfirmClick: (() -> Unit)
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so this order must match DialogPPTip's parameters, or
        // the same-typed strings would swap.
        DialogPPTip(
            title, content, cancelText, confirmText, isSingle, background, onCancelClick, onConfirmClick
        )
    }
}
