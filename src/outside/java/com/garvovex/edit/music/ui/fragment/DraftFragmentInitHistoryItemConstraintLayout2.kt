/*
 * Draws one draft-history row inside a ConstraintLayout scope supplied by the caller. The row has
 * a rounded background box, a one-line draft name, a line with the size and update time, a
 * clickable folder icon and a duration label. invoke first reads the scope's helper hash and
 * resets the scope, then takes five refs and places each child through its own constraint lambda.
 * At the end it calls onHelpersChanged if the hash has moved. The background box is itself a
 * nested constraint layout, with its own remembered measurer and constraint set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.blankj.utilcode.util.TimeUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.DraftDbInfo
import com.garvovex.edit.music.ui.theme.AppColors
import com.garvovex.edit.music.ui.theme.AppDimens
import com.garvovex.edit.music.utils.DurationUtils
import com.garvovex.edit.music.utils.FormatUtils
import java.util.Date

/**
 * One instance draws the row for a single DraftDbInfo, holding what it needs so that invoke can
 * run as a composable with no parameters.
 */
class DraftFragmentInitHistoryItemConstraintLayout2(
    private val `$this_ConstraintLayout`: ConstraintLayoutScope,
    private val `$changed`: Int,
    private val onHelpersChanged: () -> Unit,
    private val itemInlined: DraftDbInfo,
    private val fragment: DraftFragment,
) {
    /**
     * Must run inside composition, because it calls remember and emits layout nodes.
     */
    @Composable
    operator fun invoke() {
        // Read before reset so it can be compared once this pass has built its refs and helpers.
        val originalHash =
            `$this_ConstraintLayout`.helpersHashCode
        // Clears refs from the previous composition so createRefs hands out a fresh set.
        `$this_ConstraintLayout`.reset()
        // createRefs returns refs in order, so renaming or reordering these names changes which
        // view each constraint targets.
        var (draftBg, nameTv, sizeDurationTv, imgMore, durationTv,) = `$this_ConstraintLayout`.createRefs()
        // Brings constrainAs and the scope's other members into reach, so all five children and
        // their refs live only within this block.
        with(`$this_ConstraintLayout`) {
            // draft bg
            val bgModifier = Modifier
                .constrainAs(draftBg) { DraftFragmentInitHistoryItem2_1(this) }
                .size(AppDimens.getDp_44())
                .background(AppColors.getC_3B3B3B(), RoundedCornerShape(AppDimens.getDp_4()))
            // Measurer and constraint set are remembered so the nested layout keeps them across
            // recompositions.
            val measurer = remember {
                // Built once for each place this row is composed, then reused on recomposition, so
                // the nested layout keeps the solver state it has already measured.
                Measurer()
            }
            // A separate scope that holds the nested layout's own constraints, apart from the
            // outer row's scope.
            val prevConstraintSet = remember {
                ConstraintLayoutScope()
            }
            // A boolean state given to the measure policy, which uses it to ask for a fresh
            // measure.
            val remeasureRequesterState = remember { mutableStateOf(false) }
            // Split into the measure policy that MultiMeasureLayout uses below and the function
            // that is passed to the nested content lambda.
            val (constraintLayoutMeasurePolicy, reflectLayoutFunc) =
                rememberConstraintLayoutMeasurePolicy(
                    257,
                    prevConstraintSet,
                    remeasureRequesterState,
                    measurer
                )
            // MultiMeasureLayout lets children be measured more than once in a single pass, which
            // the constraint solver relies on.
            MultiMeasureLayout(
                modifier = bgModifier.semantics {
                    // Attaches the nested layout's measurer to the background box's semantics.
                    DraftFragmentInitHistoryItemLambda8ConstraintLayout1(measurer)(this)
                },
                content = {
                    DraftFragmentInitHistoryItemLambda8ConstraintLayout2(prevConstraintSet, 0, reflectLayoutFunc)()
                },
                measurePolicy = constraintLayoutMeasurePolicy
            )

            // draft name
            Text(
                text = itemInlined.draftName,
                modifier = Modifier.constrainAs(nameTv) {
                    // The name's constraints use the background, size-line and duration refs, so
                    // these must be the refs made by createRefs in this same pass.
                    DraftFragmentInitHistoryItem2_3_1(draftBg, sizeDurationTv, durationTv)(this)
                },
                color = AppColors.getC_ECF9F1(),
                fontSize = AppDimens.getSp_14(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // draft size and update time
            Text(
                text = "${
                    if (itemInlined.draftSize == 0L) "" else FormatUtils.format.format(
                        kotlin.jvm.internal.q_2.m(itemInlined.draftSize)
                    ) + "M "
                }${
                    TimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm")
                        .format(
                            Date(itemInlined.draftUpdateTime)
                        )
                }",
                modifier = Modifier.constrainAs(sizeDurationTv) {
                    // A zero draftSize drops the size prefix, leaving only the update time in
                    // yyyy.MM.dd HH:mm form.
                    DraftFragmentInitHistoryItem2_4_1(nameTv, draftBg, durationTv)(this)
                },
                color = AppColors.getC_9E9E9E(),
                fontSize = AppDimens.getSp_12(),
            )

            // Modifier order matters here: padding follows size, so the icon shrinks inside a
            // fixed box. clickable follows padding, so the tap area is the inner region and not
            // the padding.
            Image(
                painter = painterResource(id = R.mipmap.open_folder_icon),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(imgMore) {
                        // Only the icon and the background box take constraint lambdas without
                        // outside refs.
                        DraftFragmentInitHistoryItem2_5(this)
                    }
                    .size(AppDimens.getDp_38())
                    .padding(AppDimens.getDp_6())
                    .clickable {
                        // Builds the click handler from the host fragment and this row's item on
                        // each tap, and runs it at once.
                        DraftFragmentInitHistoryItem2_6(fragment, itemInlined)()
                    }
            )

            // Formatted during each composition, before the Text that shows it, and converted to
            // String for the text parameter.
            val duration = DurationUtils.formatDurationString(itemInlined.draftDuration).toString()
            // draft duration
            Text(
                text = duration,
                modifier = Modifier.constrainAs(durationTv) {
                    // The duration label is placed against the folder icon ref alone.
                    DraftFragmentInitHistoryItem2_7_1(imgMore)(this)
                },
                color = AppColors.getC_ECF9F1(),
                fontSize = AppDimens.getSp_12(),
            )
        }
        // A different helpers hash means helpers changed during this pass, so the caller is
        // notified to re-resolve the layout.
        if (`$this_ConstraintLayout`.helpersHashCode != originalHash) { onHelpersChanged() }
    }
}
