/*
 * Draws one music item inside a ConstraintLayout scope: a square icon at the top centre with the
 * title below it. When this item is the selected one, a ring indicator and a play or pause glyph
 * are laid over the icon. invoke must run as the content of the ConstraintLayout that owns scope,
 * because it resets that scope and reports helper changes through onHelpersChanged.
 */
package com.garvovex.edit.music.widget

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.ui.theme.C_01EE9B
import com.garvovex.edit.music.ui.theme.dp_2

private class WhineItemConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val music: MusicTools,
    private val iconWidthPercent: Float,
    private val select: State<MusicTools>,
    private val playState: State<Boolean>,
    private val textPaddingTop: Dp,
    private val color: Color,
    private val textSize: TextUnit
) {
    @Composable
    operator fun invoke() {
        val it = scope

        // Remember the helpers' hash so the layout is told when helpers change in this pass
        val helpersHashCode = it.helpersHashCode
        // reset clears refs and helpers from the previous pass, so createRefs hands out the four
        // references afresh on each composition.
        it.reset()
        with(it) {
            val (iconCenter, textRef, indicatorRef, playRef) = createRefs()
            Image(
                painter = painterResource(music.icon ?: com.huawei.hms.audioeditor.ui.R.drawable.icon_vc_none),
                contentDescription = null,
                modifier = Modifier.constrainAs(iconCenter) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)

                    // percent is a fraction of the parent's width, so 0.6f gives 60%. The 1:1
                    // ratio then makes the height equal, keeping the icon square.
                    width = Dimension.percent(iconWidthPercent)
                    height = Dimension.ratio("1:1")
                },
            )
            // The check uses MusicTools equality. Reading select.value and playState.value during
            // composition makes this content recompose whenever either changes.
            if (select.value == music) {
                indicator(
                    progress = 1f,
                    modifier = Modifier.constrainAs(indicatorRef) {
                        start.linkTo(iconCenter.start)
                        end.linkTo(iconCenter.end)
                        top.linkTo(iconCenter.top)
                        bottom.linkTo(iconCenter.bottom)

                        // Uses the same percent as the icon, and the four links centre it on the
                        // icon, so the ring covers the icon exactly.
                        width = Dimension.percent(iconWidthPercent)
                        height = Dimension.ratio("1:1")
                    },
                    color = C_01EE9B,
                    strokeWidth = dp_2,
                )
                Image(
                    painter = rememberDrawablePainter(if (playState.value) {
                        AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_pause)
                    } else {
                        AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_play_opt)
                    }),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(playRef) {
                        start.linkTo(iconCenter.start)
                        end.linkTo(iconCenter.end)
                        top.linkTo(iconCenter.top)
                        bottom.linkTo(iconCenter.bottom)

                        // 0.3f is 30% of the parent's width, so the glyph fits inside the icon
                        // whenever iconWidthPercent is above 0.3, for example 0.6.
                        width = Dimension.percent(0.3f)
                        height = Dimension.ratio("1:1")
                    },
                )
            }
            Text(
                text = music.title ?: "",
                modifier = Modifier
                    .padding(top = textPaddingTop)
                    .constrainAs(textRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(iconCenter.bottom)
                    },
                color = color,
                fontSize = textSize,
            )
        }

        // A different hash means helpers were added or removed during this pass, so the owning
        // layout is notified through onHelpersChanged.
        if (it.helpersHashCode != helpersHashCode) {
            this@WhineItemConstraintContent.onHelpersChanged()
        }
    }
}
