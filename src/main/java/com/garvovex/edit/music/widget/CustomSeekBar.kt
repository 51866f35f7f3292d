/*
 * A Compose card lets the user set a value with an Android SeekBar between minus and plus buttons,
 * and shows the value above the bar. CustomSeekBar1 inflates the SeekBar once and sets its range
 * and listener again whenever the duration or minimum changes. It shares fromUserState with the
 * AndroidView update callback: the flag is true while a finger drags the bar, and only then do
 * progress changes reach onProgressChange. SetProgressView passes its index as the bar's minimum.
 * When isFormatted is set, the value text shows the progress divided by 100.
 */
package com.garvovex.edit.music.widget

import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

@Composable
fun CustomSeekBar1(
    modifier: Modifier = Modifier,
    duration: MutableLongState,
    fromUserState: MutableState<Boolean>,
    progressState: MutableLongState,
    min: Int = 0,
    onProgressChange: (Long) -> Unit,
    onFinished: (Long) -> Unit = {}
) {
    val context = LocalContext.current

    // 创建 SeekBar 实例
    val (seekBarView, seekBar) = remember {
        // Built inside remember with a null parent, so the same view and bar survive
        // recompositions; the pair splits into the root view for AndroidView and the SeekBar for
        // the listener.
        val view = LayoutInflater.from(context).inflate(R.layout.app_music_seekbar, null)
        // The !! throws when the layout has no view with the id seekbar.
        val bar = view.findViewById<SeekBar>(R.id.seekbar)!!
        view to bar
    }

    // 生命周期管理
    DisposableEffect(duration.longValue, min) {
        // The effect is keyed on the duration and min, so it sets the range and listener again
        // each time either changes; a duration of 30000 with min 0 gives a bar from 0 to 30000.
        seekBar.min = min
        seekBar.max = duration.longValue.toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This checks the shared flag, not the fromUser argument, so changes count only
                // during a drag that onStartTrackingTouch began.
                if (fromUserState.value) {
                    onProgressChange(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                fromUserState.value = true
            }

            // The flag is cleared before the final position goes to onFinished; a null bar reports
            // 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                fromUserState.value = false
                onFinished(seekBar?.progress?.toLong() ?: 0L)
            }
        })
        // Leaving composition detaches the listener.
        SeekBarDisposeEffect(seekBar)
    }

    // 进度同步
    AndroidView(
        factory = SeekBarRootViewFactory(seekBarView),
        modifier = modifier.fillMaxWidth(),
        update = SeekBarProgressSync(fromUserState, progressState)
    )
}

@Composable
fun SetProgressView(
    title: String,
    isFormatted: Boolean,
    index: Int,
    duration: MutableLongState,
    fromUserState: MutableState<Boolean>,
    progressState: MutableLongState,
    onProgressChange: (Long) -> Unit,
    onSeek: (Long) -> Unit = {},
) {
    Column (
        modifier = Modifier
            .padding(Dimens.dp_14, Dimens.dp_8)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ThemeColors.c_2B2B2B,RoundedCornerShape(Dimens.dp_15))
            .clip(RoundedCornerShape(Dimens.dp_12)),
        verticalArrangement = Arrangement.Top
    ){
        // The title row sits above the bar and shows the label next to the current value.
        Row(
            modifier = Modifier
                .padding(vertical = Dimens.dp_16)
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title, color = Color.White)
            // With isFormatted, progress 150 shows as "1.50"; without it, as "150".
            val text = if (isFormatted)String.format("%.2f", progressState.longValue.toFloat()/100)else progressState.longValue.toString()
            Text(
                text = text,
                modifier = Modifier.width(Dimens.dp_50),
                color = ThemeColors.c_01EE9B,
                textAlign = TextAlign.Center
            )
        }
        Row (
            modifier = Modifier.padding(start = Dimens.dp_12, end = Dimens.dp_12, bottom = Dimens.dp_12),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The minus button's click handler receives the shared progress state and the index.
            Box(
                modifier = Modifier
                    .size(Dimens.dp_30)
                    .background(ThemeColors.c_3B3B3B,CircleShape)
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = SetProgressViewDecrement(progressState, index)),
                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = rememberDrawablePainter(
                        AppCompatResources.getDrawable(
                            LocalContext.current,R.drawable.subtract)), contentDescription = null,
                    modifier = Modifier
                        .padding(Dimens.dp_8)
                        .fillMaxSize(),
                )
            }

            // The arguments are positional: index becomes min and onSeek becomes onFinished, so
            // the bar starts at index and releasing it calls onSeek.
            CustomSeekBar1(
                Modifier
                    .padding(horizontal = Dimens.dp_12)
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                duration,
                fromUserState,
                progressState,
                index,
                onProgressChange,
                onSeek
            )

            // The plus button's handler receives the progress state and the duration, which is
            // also the bar's max.
            Box(
                modifier = Modifier
                    .size(Dimens.dp_30)
                    .background(ThemeColors.c_3B3B3B,CircleShape)
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = SetProgressViewIncrement(progressState, duration)),
                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = rememberDrawablePainter(
                        AppCompatResources.getDrawable(
                            LocalContext.current,R.drawable.frame_4)), contentDescription = null,
                    modifier = Modifier
                        .padding(Dimens.dp_8)
                        .fillMaxSize(),
                )
            }
        }
    }
}
