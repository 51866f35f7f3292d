/*
 * Wraps a call to CustomSwitch as a composable function object, forwarding the eight captured
 * arguments unchanged on each invoke. All of them, including checked, are plain values, so showing
 * a new checked state requires building a new instance rather than changing this one.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Recomposition content for CustomSwitch. */
internal class CustomSwitchContent(
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val width: Float,
    private val height: Float,
    private val thumbRadius: Float,
    private val checkedColor: Long,
    private val uncheckedColor: Long
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CustomSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            width = width,
            height = height,
            thumbRadius = thumbRadius,
            checkedColor = checkedColor,
            uncheckedColor = uncheckedColor
        )
    }
}
