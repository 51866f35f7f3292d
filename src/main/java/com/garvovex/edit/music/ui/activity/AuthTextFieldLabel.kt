/*
 * Composable lambda object that draws a fixed label string in the ThemeColors.c_818181 colour,
 * with no other styling.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.garvovex.edit.music.ui.theme.ThemeColors

internal class AuthTextFieldLabel(private val label: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = label, color = ThemeColors.c_818181)
    }
}
