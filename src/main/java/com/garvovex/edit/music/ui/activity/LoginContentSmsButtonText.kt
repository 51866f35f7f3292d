/*
 * Composable row content for the SMS button, showing the remaining seconds while the countdown
 * runs and otherwise the fixed request label.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.garvovex.edit.music.ui.theme.Dimens

internal class LoginContentSmsButtonText(
    private val smsSeconds: MutableIntState
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A value of 42 shows as "42s"; only positive values count as running.
        Text(
            text = if (smsSeconds.intValue > 0) "${smsSeconds.intValue}s" else "获取",
            fontSize = Dimens.sp_14
        )
    }
}
