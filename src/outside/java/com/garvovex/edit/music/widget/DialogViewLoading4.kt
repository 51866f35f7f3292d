/*
 * Shows a fixed-width dark card with rounded corners, with a loading image near the top and a
 * loading caption below it. The image's position depends only on two Int states applied as dp
 * padding. Writing either state recomposes this lambda and moves the image. DialogViewLoading11
 * and DialogViewLoading21 write exactly such states from a ValueAnimator's values.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

class DialogViewLoading4(
    private val topPadding: MutableState<Int>,
    private val rightPadding: MutableState<Int>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            Modifier
                .width(Dimens.Dp_218)
                .background(ThemeColors.C_272727, RoundedCornerShape(Dimens.Dp_15)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .height(Dimens.Dp_60)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The Box centres the padded image, so the padding shifts the image by half its
                // value. A topPadding of 8 moves it 4dp down, and a rightPadding of 6 moves it 3dp
                // toward the start. Modifier.padding rejects negative values, so both states must
                // stay at zero or above.
                Image(
                    painter = painterResource(id = R.drawable.slider_music_edit_loading_n),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = topPadding.value.dp, end = rightPadding.value.dp)
                        .size(Dimens.Dp_32)
                )
            }
            // The caption comes from the application context. Its top padding sets the gap below
            // the image box, and its bottom padding sets the card's lower margin.
            Text(
                text = Utils.getApp().getString(R.string.str_loading),
                color = Color.White,
                fontSize = Dimens.Sp_12,
                modifier = Modifier.padding(top = Dimens.Dp_19, bottom = Dimens.Dp_28)
            )
        }
    }
}
