/*
 * Renders a fixed-width dark card with rounded corners. Its top box overlays four
 * CircularProgressIndicator calls and a centred percentage, and a caption from a string resource
 * sits below. Nothing here writes the three MutableState fields. They are read during composition,
 * so each write by their owner recomposes this lambda and moves the indicators and updates the
 * label.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import kotlin.math.roundToInt

class DialogView4(
    private val progress: MutableState<Float>,
    private val scroll: MutableState<Int>,
    private val sizeRemember: MutableState<Int>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            Modifier
                .width(Dimens.Dp_218)
                .background(ThemeColors.C_272727, RoundedCornerShape(Dimens.Dp_15)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box centres and overlays its children, so the four indicators and the percentage
            // share one centre point, and later children draw over earlier ones.
            Box(
                modifier = Modifier
                    .padding(top = Dimens.Dp_10, bottom = Dimens.Dp_15)
                    .size(Dimens.Dp_60),
                contentAlignment = Alignment.Center,
            ) {
                // Outer pair: both add scroll to start values 180 apart and use the same size.
                // With scroll 30 their first arguments are 180 and 360. sizeRemember shrinks them,
                // so a value of 4 gives Dp_60 minus 4dp.
                CircularProgressIndicator(
                    scroll.value + 150f,
                    0.4f,
                    Modifier.size(Dimens.Dp_60 - sizeRemember.value.dp),
                    color = ThemeColors.C_01EE9B,
                    strokeWidth = Dimens.Dp_2
                )
                CircularProgressIndicator(
                    scroll.value + 330f,
                    0.4f,
                    Modifier.size(Dimens.Dp_60 - sizeRemember.value.dp),
                    color = ThemeColors.C_01EE9B,
                    strokeWidth = Dimens.Dp_2
                )
                // Inner pair subtracts scroll instead, so as scroll grows these values fall while
                // the outer ones rise. With scroll 30 they are 210 and 30, still 180 apart. Their
                // size is based on Dp_46.
                CircularProgressIndicator(
                    240f - scroll.value,
                    0.33f,
                    Modifier.size(Dimens.Dp_46 - sizeRemember.value.dp),
                    color = Color.White,
                    strokeWidth = Dimens.Dp_2
                )
                CircularProgressIndicator(
                    60f - scroll.value,
                    0.33f,
                    Modifier.size(Dimens.Dp_46 - sizeRemember.value.dp),
                    color = Color.White,
                    strokeWidth = Dimens.Dp_2
                )
                // Progress is a fraction scaled to a whole percent: 0.456 becomes 45.6, rounds to
                // 46 and shows as "46%", and 1.0 shows as "100%".
                Text(
                    text = "${(progress.value * 100).roundToInt()}%",
                    color = ThemeColors.C_01EE9B,
                    fontSize = Dimens.Sp_12,
                    textAlign = TextAlign.Center,
                )
            }
            // The caption string is fetched through the application context from Utils.getApp()
            // again on every recomposition.
            Text(
                text = Utils.getApp().getString(R.string.str_export_sucess),
                color = Color.White,
                fontSize = Dimens.Sp_12,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = Dimens.Dp_15)
            )
        }
    }
}
