/*
 * Draws a rounded bar with two tappable columns: a delay toggle and a voice-changer button. The
 * toggle's icon, label and text colour follow WhineManager.openDelayState. Each time that column
 * composes, it also writes the current flag to PrefsStore under "DELAY_PLAY_RECORD". The toggle's
 * click handler is WhineManagerLambda4_1_1_1. The second column sets
 * WhineManager.showWhineConfigState to true so that an observer of that state can show the
 * settings panel.
 */
package com.garvovex.edit.music.manager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.utils.PrefsStore

/**
 * 更多设置 延时播放录音、弹出设置面板
 */
internal object WhineManagerLambda4 {
    /**
     * A singleton called like a composable function; it holds no state of its own and reads
     * everything from WhineManager.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .background(
                    color = ThemeColors.c_8C000000,
                    shape = RoundedCornerShape(Dimens.dp_10)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes after clickable, so the tap area includes the padding; start 10 and
            // end 5 mirror the second column's 5 and 10, giving even outer margins.
            Column(
                modifier = Modifier
                    .clickable(onClick = WhineManagerLambda4_1_1_1)
                    .padding(start = Dimens.dp_10, end = Dimens.dp_5),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each of these vals is assigned once in both branches below, which Kotlin's
                // definite-assignment rule requires.
                val imgId: Int
                val name: String
                val color: Color
                // Reading .value subscribes this column to openDelayState, so flipping it
                // recomposes and re-runs the branch; for example, true gives colour c_01EE9B,
                // label are_delay and icon ic_delay.
                if (WhineManager.openDelayState.value) {
                    color = ThemeColors.c_01EE9B
                    name = Utils.getApp().getString(R.string.are_delay)
                    // This write is a side effect of composition, so it runs on every
                    // recomposition of this column, not only after a tap.
                    PrefsStore.putValue(
                        "DELAY_PLAY_RECORD", true
                    )
                    imgId = R.drawable.ic_delay
                } else {
                    name = Utils.getApp().getString(R.string.no_delay)
                    PrefsStore.putValue(
                        "DELAY_PLAY_RECORD", false
                    )
                    color = Color.White
                    imgId = R.drawable.ic_no_delay
                }
                // With contentDescription null, accessibility services skip the icon; the Text
                // below carries the label.
                Image(
                    painter = painterResource(id = imgId),
                    contentDescription = null,
                    modifier = Modifier.height(
                        Dimens.dp_30
                    )
                )
                Text(
                    text = name,
                    color = color,
                    fontSize = Dimens.sp_9,
                    modifier = Modifier.padding(bottom = Dimens.dp_6),
                )
            }
            // The click only flips showWhineConfigState; it never sets it back to false.
            Column(
                modifier = Modifier
                    .clickable {
                        WhineManager.showWhineConfigState.value = true
                    }
                    .padding(start = Dimens.dp_5, end = Dimens.dp_10),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_voice_change),
                    contentDescription = null,
                    modifier = Modifier.height(Dimens.dp_30)
                )
                val voiceChanger = Utils.getApp().getString(R.string.voice_changer)
                Text(
                    text = voiceChanger,
                    color = ThemeColors.c_01EE9B,
                    fontSize = Dimens.sp_9,
                    modifier = Modifier.padding(bottom = Dimens.dp_6),
                )
            }
        }
    }
}
