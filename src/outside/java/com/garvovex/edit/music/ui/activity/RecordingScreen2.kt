package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovex.edit.music.manager.RecordingManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

/**
 * Lays out the recording screen in a ConstraintLayout with a top bar, visualizer, timer, control
 * bar and a round button above the controls that calls RecordingManager.showFloat with a
 * ShowFloatCallback bound to the activity. The timer value and the recording and paused flags are
 * read from RecordingManager while composing. The control callbacks read those flags again at
 * click time and pass them to RecordingActivity's record, pause and stop actions.
 */
@Composable
fun RecordingScreen2(activity: RecordingActivity) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // createRefs is split into five references, and each child below is constrained through
        // its own one.
        val (topBar, timerDisplay, visualizer, bottomBar, fab) = createRefs()

        activity.TopBar(
            Modifier.titleConstraint(topBar)
        )

        // fab2FullConstraint is given both the visualizer's ref and timerDisplay's ref, so the
        // visualizer is placed relative to the timer.
        activity.AudioVisualizer(
            Modifier
                .padding(start = Dimens.dp_40, end = Dimens.dp_40)
                .fab2FullConstraint(visualizer, timerDisplay)
                .fillMaxWidth()
                .height(Dimens.dp_130),
        )

        activity.TimerDisplay(
            RecordingManager.elapsedTime.longValue,
            Modifier.timerDisplayConstraint(timerDisplay)
        )

        activity.BottomBar(
            RecordingManager.recording.value,
            RecordingManager.paused.value,
            onRecord = {
                RecordingActivity.onRecordAction(
                    RecordingManager.recording.value,
                    RecordingManager.paused.value
                )
            },
            onPause = { RecordingActivity.onPauseAction(RecordingManager.paused.value) },
            onStop = { RecordingActivity.onStopAction() },
            Modifier.constrainAs(bottomBar) {
                bottom.linkTo(parent.bottom, margin = Dimens.dp_60)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        Box(
            modifier = Modifier
                .constrainAs(fab) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    // Linking to bottomBar.top puts the round button dp_20 above the control bar,
                    // and linking start and end to the parent centres it.
                    bottom.linkTo(bottomBar.top, margin = Dimens.dp_20)
                }
                .size(Dimens.dp_64)
                .clip(CircleShape)
                .background(ThemeColors.c_242424)
                .clickable { RecordingManager.showFloat(ShowFloatCallback(activity)) },
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = activity.showFloatIcon.intValue),
                contentDescription = "Stop",
                tint = Color.White,
                modifier = Modifier
                    .size(Dimens.dp_28)
                    .align(Alignment.Center)
            )
        }
    }
}
