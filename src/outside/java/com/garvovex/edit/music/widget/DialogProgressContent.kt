/*
 * Draws a progress card: a dark rounded column with a spinner of four arcs around a percent label,
 * then a hint line. Every value is read from the four MutableState fields during composition, so a
 * write to any of them, such as one from a listener like DialogViewScrollUpdate, redraws the card.
 * The scroll value rotates the arcs and the size value shrinks them.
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
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

internal class DialogProgressContent(
    private val hint: MutableState<String>,
    private val progress: MutableState<Int>,
    private val scrollDelegate: MutableState<Int>,
    private val sizeRememberDelegate: MutableState<Int>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Fixed width with a rounded background; children stack from the top and center
        // horizontally, so the spinner box sits above the hint.
        Column(
            modifier = Modifier
                .width(Dimens.dp_218)
                .background(
                    color = ThemeColors.c_272727,
                    shape = RoundedCornerShape(Dimens.dp_15)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The box stays Dimens.dp_60 square while the arcs inside shrink, and Center alignment
            // keeps the smaller arcs and the label on one center.
            Box(
                modifier = Modifier
                    .padding(top = Dimens.dp_10, bottom = Dimens.dp_15)
                    .size(Dimens.dp_60), contentAlignment = Alignment.Center
            ) {
                // The two outer arcs turn with the scroll value, the two inner ones against it.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(
                            size = Dimens.dp_60 - sizeRememberDelegate.value.dp
                        ),
                    color = ThemeColors.c_01EE9B,
                    sweepAngle = 0.4f,
                    strokeWidth = Dimens.dp_2,
                    startAngle = scrollDelegate.value + 150f
                )
                // Offset 180 degrees from the first outer arc, so the pair sits on opposite sides;
                // with scroll at 30 they start at 180 and 360.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(
                            size = Dimens.dp_60 - sizeRememberDelegate.value.dp
                        ),
                    color = ThemeColors.c_01EE9B,
                    sweepAngle = 0.4f,
                    strokeWidth = Dimens.dp_2,
                    startAngle = scrollDelegate.value + 330f
                )
                // Both rings subtract the same size value, so the gap between them holds; a size
                // of 10 gives Dimens.dp_60 and Dimens.dp_46 each less 10dp.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(
                            size = Dimens.dp_46 - sizeRememberDelegate.value.dp
                        ),
                    color = Color.White,
                    sweepAngle = 0.33f,
                    strokeWidth = Dimens.dp_2,
                    startAngle = 240f - scrollDelegate.value
                )
                // Also 180 degrees from the other inner arc; with scroll at 30 the inner pair
                // starts at 210 and 30.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(
                            size = Dimens.dp_46 - sizeRememberDelegate.value.dp
                        ),
                    color = Color.White,
                    sweepAngle = 0.33f,
                    strokeWidth = Dimens.dp_2,
                    startAngle = 60f - scrollDelegate.value
                )
                // Shows the raw progress value with a percent sign and no clamping, so 42 renders
                // as 42%.
                Text(
                    text = "${progress.value}%",
                    color = ThemeColors.c_01EE9B,
                    fontSize = Dimens.sp_12,
                    textAlign = TextAlign.Center
                )
            }
            // Reads the hint state, so a new hint.value changes this caption on the next
            // recomposition.
            Text(
                text = hint.value,
                modifier = Modifier.padding(bottom = Dimens.dp_15),
                color = Color.White,
                fontSize = Dimens.sp_12,
                textAlign = TextAlign.Center
            )
        }
    }

}
