/*
 * Shows the current delay as a whole number, centred in an 80dp rounded square. Because it reads
 * WhineManager.delayTimeState, the number updates whenever that state changes.
 */
package com.garvovex.edit.music.manager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

/**
 * 延时时间显示
 */
internal object WhineManagerLambda5 {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .size(Dimens.dp_80)
                .background(
                    color = ThemeColors.c_8C000000,
                    shape = RoundedCornerShape(Dimens.dp_12)
                ),
            contentAlignment = Alignment.Center
        ) {
            // If the state holds a fractional value, toInt drops the fraction rather than
            // rounding, so 2.9 would show as 2.
            Text(
                text = WhineManager.delayTimeState.value.toInt().toString(),
                color = ThemeColors.c_01EE9B,
                fontSize = Dimens.sp_24,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
