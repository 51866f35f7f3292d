/*
 * Lays out a music player inside a ConstraintLayout scope: a title, an embedded visualizer view,
 * progress and duration labels, a seek bar view and a row of caller-supplied controls. Each
 * element gets its own reference and is placed by a constraint object built from a neighbour's
 * reference. The chain runs from the title to the visualizer to progress, and progress then
 * anchors duration, the seek bar and the controls. Content records the scope's helper hash before
 * resetting and calls onHelpersChanged if the hash differs once all constraints are declared.
 */
package com.garvovex.edit.music.widget

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.utils.TimeUtils

class MusicPlayerViewConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val titleText: String,
    private val audioVisualize: (Context) -> View,
    private val progressText: Long,
    private val durationText: String?,
    private val seekListener: (View) -> Unit,
    private val seekBar: (Context) -> View,
    private val controlContent: @Composable RowScope.() -> Unit
) {
    @Composable
    fun Content() {
        scope.apply{
            // The hash is read before reset so that the check at the end can tell whether this
            // pass changed the helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears the references and constraints left from the previous composition before new
            // ones are created.
            scope.reset()
            // Creates six fresh references, one per element. Each is bound by exactly one
            // constrainAs call below.
            val (barTitle, visualize, progress, duration, controls, controlBar) = scope.createRefs()
            Text(
                text = titleText,
                modifier = Modifier.padding(start = Dimens.Dp_8, top = Dimens.Dp_8, end = Dimens.Dp_8).constrainAs(barTitle,
                    MusicPlayerViewTitleConstraint
                ),
                color = Color.White,
                fontSize = Dimens.Sp_15,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    lineBreak = LineBreak.Paragraph,
                    hyphens = Hyphens.None
                )
            )
            AndroidView(
                factory = audioVisualize,
                modifier = Modifier.padding(horizontal = Dimens.Dp_20).constrainAs(visualize,
                    MusicPlayerViewVisualizeConstraint ( titleBar = barTitle)
                ).fillMaxWidth().height(Dimens.Dp_220)
            )

            // Progress arrives as a raw Long and is formatted here, while the duration text
            // arrives already formatted.
            Text(
                text = TimeUtils.TimeFormatter.formatTime(progressText).toString(),
                modifier = Modifier.constrainAs(progress,  MusicPlayerViewProgressConstraint(visualizeBar = visualize)),

                color = Color.White,
                fontSize = Dimens.Sp_10
            )
            // A null duration shows a zero time label instead.
            Text(
                text = durationText ?: "00:00",
                modifier = Modifier.constrainAs(duration,  MusicPlayerViewDurationConstraint(
                    progressBar = progress
                )),
                color = Color.White,
                fontSize = Dimens.Sp_10
            )
            Box(
                modifier = Modifier.constrainAs(controlBar,MusicPlayerViewControlsConstraint(progressBar = progress, durationBar = duration)),
                contentAlignment = Alignment.TopStart
            ) {
                // The factory runs only when the view is first built, so seekListener is attached
                // once to each new seek bar rather than on every recomposition.
                AndroidView(
                    factory = { context -> seekBar(context).also { seekListener(it) } },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Placed by a constraint built from the progress reference. The supplied content runs
            // in RowScope, centred in both directions.
            Row(
                modifier = Modifier.fillMaxWidth().constrainAs(controls,
                    MusicPlayerViewControlsRowConstraint ( progress)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                controlContent()
            }

            // Helpers changed during this pass: ask the layout to re-measure
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }

    }
}
