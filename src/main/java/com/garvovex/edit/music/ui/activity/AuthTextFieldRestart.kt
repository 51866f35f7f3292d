/*
 * Holds every argument of LoginActivity.AuthTextField so the call can run later as a plain
 * composable lambda. Invoking it passes all six stored values on unchanged and in the same order.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

internal class AuthTextFieldRestart(
    private val activity: LoginActivity,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val label: String,
    private val modifier: Modifier,
    private val keyboardType: KeyboardType,
    private val visualTransformation: VisualTransformation
) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        activity.AuthTextField(value, onValueChange, label, modifier, keyboardType, visualTransformation)
}
