/*
 * Builds a row of recording controls inside a Compose ConstraintLayout: sync, reset, record,
 * finish and preview icons, each with a 12sp label. Each call clears the scope, takes ten
 * references from one createRefs call, and attaches a constraint block to every image and text.
 * Five blocks are written here as lambdas, and the other five come from ResetRecordConstraint and
 * similar named calls. WhineManager values pick each enabled or disabled drawable and label color,
 * and action objects supply the click handlers. The file-level suppression lets the code reach
 * scope members such as reset and helpersHashCode that would otherwise be hidden from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovex.edit.music.R
import com.garvovex.edit.music.manager.WhineManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

class WhineActivitySetMusicViewInlinedConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: WhineActivity
) {
    @Composable
    operator fun invoke() {
        // Saved before reset clears the scope, because the check at the end needs the value from
        // before this composition to detect a difference.
        val _helpersHashCode: Int = scope.helpersHashCode
        // Runs before any reference is taken, so this composition starts from a cleared scope.
        scope.reset()
        // One createRefs call supplies all ten references through component1 to component10; the
        // names are just labels, and the constrainAs calls below decide which element each one
        // tags.
        val __refCreator: ConstraintLayoutScope.ConstrainedLayoutReferences =
            scope.createRefs()
        val None: ConstrainedLayoutReference = __refCreator.component1()
        val matchParent: ConstrainedLayoutReference = __refCreator.component2()
        val matchConstraint: ConstrainedLayoutReference = __refCreator.component3()
        val matchConstraintMinToWrap: ConstrainedLayoutReference = __refCreator.component4()
        val wrapContent: ConstrainedLayoutReference = __refCreator.component5()
        val wrapContentMax: ConstrainedLayoutReference = __refCreator.component6()
        val wrapContentMin: ConstrainedLayoutReference = __refCreator.component7()
        val fixed: ConstrainedLayoutReference = __refCreator.component8()
        val minToWrap: ConstrainedLayoutReference = __refCreator.component9()
        val maxToWrap: ConstrainedLayoutReference = __refCreator.component10()
        // constrainAs is declared on the layout scope, so it only resolves with the scope as
        // receiver.
        with(scope) {
            // When synchronizationState is false, the icon switches to whine_sync_disable and the
            // label to c_99FFFFFF; clickable is attached in both states.
            val isEnable1 = WhineManager.synchronizationState.value
            val color1 = if (isEnable1) Color.White else ThemeColors.c_99FFFFFF
            Image(
                painter = painterResource(id = if (isEnable1) R.drawable.whine_sync else R.drawable.whine_sync_disable),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(
                        ref = None,
                        constrainBlock = remember(matchParent, matchConstraint) {
                            ResetRecordConstraint(matchParent, matchConstraint)
                        }
                    )
                    .size(Dimens.dp_32)
                    .clickable(onClick = SettingWhineAction)
            )
            Text(
                text = activity.getString(R.string.as_keep_in_sync),
                modifier = Modifier.constrainAs(
                    ref = wrapContentMax,
                    constrainBlock = remember(None, fixed) { SynchronizationTextConstraint(None, fixed) }
                ),
                color = color1,
                fontSize = Dimens.sp_12
            )
            // resetSate picks the reset icon and its label color in the same way as the sync pair
            // above.
            val isEnable2 = WhineManager.resetSate.value
            val color2 = if (isEnable2) Color.White else ThemeColors.c_99FFFFFF
            Image(
                painter = painterResource(id = if (isEnable2) R.drawable.whine_reset else R.drawable.whine_reset_disable),
                contentDescription = null,
                modifier = Modifier.size(Dimens.dp_32)
                    .constrainAs(
                        ref = matchParent,
                        constrainBlock = remember(None, matchConstraint) {
                            SynchronizationRecordConstraint(None, matchConstraint)
                        }
                    )
                    .clickable(onClick = ResetAllAction)
            )
            Text(
                text = activity.getString(R.string.as_reset),
                modifier = Modifier.constrainAs(
                    ref = wrapContentMin,
                    constrainBlock = remember(matchParent, fixed) {
                        ResetRecordTextLinks(matchParent, fixed)
                    }
                ),
                color = color2,
                fontSize = Dimens.sp_12
            )
            // The record icon is 48dp, larger than the 32dp side icons; it shows whine_stop while
            // recordStatus is true and recording_record otherwise.
            Image(
                painter = painterResource(id = if (WhineManager.recordStatus.value) R.drawable.whine_stop else R.drawable.recording_record),
                contentDescription = null,
                modifier = Modifier.size(Dimens.dp_48)
                    .constrainAs(
                        ref = matchConstraint,
                        constrainBlock = remember(matchParent, matchConstraintMinToWrap, fixed) {
                            // Sits horizontally between matchParent and matchConstraintMinToWrap;
                            // vertically it spans from the parent top to the top of fixed, and
                            // fixed links back to this icon's bottom with a 4dp gap.
                            val c: ConstrainScope.() -> Unit = { start.linkTo(matchParent.end); end.linkTo(matchConstraintMinToWrap.start); top.linkTo(parent.top); bottom.linkTo(fixed.top) }; c
                        }
                    )
                    .clickable(onClick = HandleRecordStateAction)
            )
            // The text comes from recordTextState rather than a string resource; minToWrap and
            // maxToWrap align their tops to this label, so its position sets the label row.
            Text(
                text = WhineManager.recordTextState.value,
                modifier = Modifier.constrainAs(
                    ref = fixed,
                    constrainBlock = remember(matchConstraint) { val c: ConstrainScope.() -> Unit = { centerHorizontallyTo(matchConstraint); top.linkTo(matchConstraint.bottom, Dimens.dp_4) }; c }
                ),
                color = Color.White,
                fontSize = Dimens.sp_12
            )
            // overState picks the finish icon and its label color; the click action receives the
            // activity.
            val isEnable3 = WhineManager.overState.value
            val color3 = if (isEnable3) Color.White else ThemeColors.c_99FFFFFF
            Image(
                painter = painterResource(id = if (isEnable3) R.drawable.whine_finish else R.drawable.whine_finish_disable),
                contentDescription = null,
                modifier = Modifier.size(Dimens.dp_32)
                    .constrainAs(
                        ref = matchConstraintMinToWrap,
                        constrainBlock = remember(matchConstraint, wrapContent) {
                            RecordLeadingInConstraint(matchConstraint, wrapContent)
                        }
                    )
                    .clickable(onClick = StopRecordingAction(activity))
            )
            Text(
                text = activity.getString(R.string.as_done),
                modifier = Modifier.constrainAs(
                    ref = minToWrap,
                    constrainBlock = remember(matchConstraintMinToWrap, fixed) {
                        val c: ConstrainScope.() -> Unit = { centerHorizontallyTo(matchConstraintMinToWrap); top.linkTo(fixed.top) }; c
                    }
                ),
                color = color3,
                fontSize = Dimens.sp_12
            )
            // The preview icon has no disabled variant: it always uses whine_preview_player with a
            // white label.
            Image(
                painter = painterResource(id = R.drawable.whine_preview_player),
                contentDescription = null,
                modifier = Modifier.size(Dimens.dp_32)
                    .constrainAs(
                        ref = wrapContent,
                        constrainBlock = remember(matchConstraintMinToWrap, matchConstraint) {
                            // Centering on the 48dp record icon leaves this 32dp icon 8dp inside
                            // its top and bottom, since (48 - 32) / 2 = 8.
                            val c: ConstrainScope.() -> Unit = { start.linkTo(matchConstraintMinToWrap.end); end.linkTo(parent.end); centerVerticallyTo(matchConstraint) }; c
                        }
                    )
                    .clickable(onClick = OpenAudioSelectAction(activity))
            )
            Text(
                text = activity.getString(R.string.as_preview),
                modifier = Modifier.constrainAs(
                    ref = maxToWrap,
                    constrainBlock = remember(wrapContent, fixed) {
                        val c: ConstrainScope.() -> Unit = { centerHorizontallyTo(wrapContent); top.linkTo(fixed.top) }; c
                    }
                ),
                color = Color.White,
                fontSize = Dimens.sp_12
            )
        }
        // Notify the layout when helpers were added or removed during this composition
        if (scope.helpersHashCode != _helpersHashCode) {
            onHelpersChanged()
        }
    }
}
