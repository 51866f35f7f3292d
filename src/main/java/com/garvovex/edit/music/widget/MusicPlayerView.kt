package com.garvovex.edit.music.widget

import android.widget.SeekBar
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.utils.TimeUtils
import com.zjy.audiovisualize.view.AudioVisualizeView
import com.zjy.audiovisualize.view.SingleVisualizeView

/**
 * The player card of the tool screens: file name, spectrum, a 0–100 seek bar with the position
 * and length, and the caller's buttons in a row below.
 */
@Composable
fun MusicPlayerView(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    title: String,
    progress: Long,
    duration: String?,
    onProgressChange: (Int) -> Unit,
    onSeekBar: SeekBar.() -> Unit,
    controls: @Composable RowScope.() -> Unit,
    onVisualize: AudioVisualizeView.() -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(BorderStroke(Dimens.dp_1, ThemeColors.c_01EE9B), RoundedCornerShape(Dimens.dp_20))
            .background(ThemeColors.c_2B2B2B, RoundedCornerShape(Dimens.dp_20))
            .padding(Dimens.dp_12),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = Color.White)
        val visualize = remember { SingleVisualizeView(context) }
        AndroidView(
            factory = { visualize.also { it.onVisualize() } },
            modifier = Modifier.fillMaxWidth().height(Dimens.dp_40)
        )
        val seekBar = remember {
            SeekBar(context).apply {
                max = 100
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                        // Only the user's drags move the player; the caller sets progress itself.
                        if (fromUser) onProgressChange(value)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
            }
        }
        AndroidView(factory = { seekBar.also { it.onSeekBar() } }, modifier = Modifier.fillMaxWidth())
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = TimeUtils.format(progress), color = ThemeColors.c_01EE9B)
            Text(text = duration.orEmpty(), color = Color.White)
        }
        Row(
            modifier = Modifier.padding(top = Dimens.dp_12),
            verticalAlignment = Alignment.CenterVertically,
            content = controls
        )
    }
}
