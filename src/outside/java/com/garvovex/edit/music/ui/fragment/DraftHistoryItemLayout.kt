/*
 * Draws one row of the draft history list inside an outer ConstraintLayout scope: a cover box
 * holding its own nested ConstraintLayout, the draft name, a subtitle of size and update time, a
 * play icon whose clicks go to PlayClick, and the duration. Each pass resets the scope, creates
 * five refs and builds a constraint lambda per child. The lambdas are stored in composer slots and
 * rebuilt only when the refs they depend on change. If the pass changes the scope's helpers hash,
 * onHelpersChanged is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.fragment

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import com.garvovex.edit.music.utils.TimeUtils as UtilTimeUtils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.DraftDbInfo
import com.garvovex.edit.music.ui.theme.c_3B3B3B
import com.garvovex.edit.music.ui.theme.c_9E9E9E
import com.garvovex.edit.music.ui.theme.c_ECF9F1
import com.garvovex.edit.music.ui.theme.dp_38
import com.garvovex.edit.music.ui.theme.dp_4
import com.garvovex.edit.music.ui.theme.dp_44
import com.garvovex.edit.music.ui.theme.dp_6
import com.garvovex.edit.music.ui.theme.list_margin_left_right
import com.garvovex.edit.music.ui.theme.list_margin_top_bottom
import com.garvovex.edit.music.ui.theme.sp_12
import com.garvovex.edit.music.ui.theme.sp_14
import com.garvovex.edit.music.utils.DecimalFormatHolder
import com.garvovex.edit.music.utils.TimeUtils
import units.SizeUnits
import java.util.Date

/**
 * The scope's refs and helpers hash are changed by each pass; the item supplies every text shown,
 * and item and fragment both go to the click handler.
 */
class DraftHistoryItemLayout(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val item: DraftDbInfo,
    private val fragment: DraftFragment
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        // The row is composed unless i masked by 11 equals 2 while the composer is skipping; in
        // that case skipToGroupEnd keeps the previous output.
        if (i and 11 != 2 || !composer.skipping) {
            // Read before reset so the final check can tell whether this pass changed the scope's
            // helpers.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            // The refs are destructured in a fixed order, so swapping components would change
            // which child each constraint lambda targets.
            val refs = scope.createRefs()
            val cover = refs.component1()
            val title = refs.component2()
            val info = refs.component3()
            val icon = refs.component4()
            val duration = refs.component5()

            // The cover is centred vertically by linking top and bottom to the parent with the
            // same margin, and is pinned to the start with no end link.
            val modifier = with(scope) {
                Modifier.constrainAs(cover) {
                    top.linkTo(parent.top, list_margin_top_bottom)
                    bottom.linkTo(parent.bottom, list_margin_top_bottom)
                    start.linkTo(parent.start, list_margin_left_right)
                }
            }.size(dp_44).background(c_3B3B3B, RoundedCornerShape(dp_4))

            // 封面内的 ConstraintLayout
            composer.startReplaceableGroup(-270267587)
            // The measurer, the inner scope and a false Boolean state are each created once on
            // first composition and read back from consecutive slots afterwards; reordering these
            // blocks would give each one the wrong remembered object.
            composer.startReplaceableGroup(-3687241)
            var rememberedMeasurer = composer.rememberedValue()
            if (rememberedMeasurer === Composer.Empty) {
                rememberedMeasurer = Measurer()
                composer.updateRememberedValue(rememberedMeasurer)
            }
            composer.endReplaceableGroup()
            val measurer = rememberedMeasurer as Measurer
            composer.startReplaceableGroup(-3687241)
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                rememberedScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedScope)
            }
            composer.endReplaceableGroup()
            val layoutScope = rememberedScope as ConstraintLayoutScope
            composer.startReplaceableGroup(-3687241)
            var rememberedDerivedState = composer.rememberedValue()
            if (rememberedDerivedState === Composer.Empty) {
                rememberedDerivedState = mutableStateOf(false)
                composer.updateRememberedValue(rememberedDerivedState)
            }
            composer.endReplaceableGroup()

            // The measure policy lays out the cover's contents, and the second value is passed to
            // ConstraintLayoutContent together with the inner scope.
            val (measurePolicy, onInnerHelpersChanged) = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(
                257,
                layoutScope,
                rememberedDerivedState as MutableState<Boolean>,
                measurer,
                composer,
                4544
            )

            // The cover modifier built above, with its constraints, size and background, gets
            // semantics from ConstraintLayoutSemantics(measurer) added on top.
            LayoutKt.MultiMeasureLayout(
                modifier.semantics(false, ConstraintLayoutSemantics(measurer)),
                composableLambda(
                    composer,
                    -819894182,
                    true,
                    ConstraintLayoutContent(
                        layoutScope,
                        0,
                        onInnerHelpersChanged
                    )
                ),
                measurePolicy,
                composer,
                48,
                0
            )
            // Closes the group opened before the remembered values; it must pair with that start
            // to keep the composer's groups in step.
            composer.endReplaceableGroup()

            val draftName = item.draftName
            // The or operator is used instead of || so that every changed call runs; || would stop
            // at the first true and leave the later refs unrecorded.
            val titleChanged = composer.changed(cover) or composer.changed(info) or composer.changed(duration)
            var titleConstraints = composer.rememberedValue()
            // The slot is empty on the first pass, so the lambda is built at least once even when
            // no ref changed.
            if (titleChanged || titleConstraints === Composer.Empty) {
                titleConstraints = ConstrainTitle(cover, info, duration)
                composer.updateRememberedValue(titleConstraints)
            }

            // 标题
            TextKt.Text__4IGK_g(
                draftName,
                with(scope) { Modifier.constrainAs(title, titleConstraints as (ConstrainScope) -> Unit) },
                c_ECF9F1,
                sp_14,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Ellipsis,
                false,
                1,
                0,
                null,
                null,
                composer,
                0,
                3120,
                120816
            )

            // With a zero size the subtitle is only the update time; otherwise it reads as the
            // formatted megabyte value, "M ", then the time.
            val builder = StringBuilder(
                if (item.draftSize == 0L) "" else DecimalFormatHolder.format.format(
                    SizeUnits.byteToMb(item.draftSize)
                ) + "M "
            )
            val draftUpdateTime = item.draftUpdateTime
            // Date treats draftUpdateTime as epoch milliseconds.
            val subtitle = builder.append(
                UtilTimeUtils.getSafeDateFormat("yyyy.MM.dd HH:mm").format(Date(draftUpdateTime))
            ).toString()
            val subtitleChanged = composer.changed(title) or composer.changed(cover) or composer.changed(duration)
            var subtitleConstraints = composer.rememberedValue()
            // The lambda is rebuilt when the title, cover or duration ref changes, using the same
            // non-short-circuit or as for the title.
            if (subtitleChanged || subtitleConstraints === Composer.Empty) {
                subtitleConstraints = ConstrainSize(title, cover, duration)
                composer.updateRememberedValue(subtitleConstraints)
            }

            // 第二行
            TextKt.Text__4IGK_g(
                subtitle,
                with(scope) { Modifier.constrainAs(info, subtitleConstraints as (ConstrainScope) -> Unit) },
                c_9E9E9E,
                sp_12,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131056
            )

            // 图标
            ImageKt.Image(
                PainterResources_androidKt.painterResource(
                    R.drawable.ic_common_music_playbtn,
                    composer,
                    0
                ),
                null,
                with(scope) { Modifier.constrainAs(icon, ConstrainThumb) }
                    .size(dp_38)
                    .padding(dp_6)
                    .clickable(onClick = PlayClick(fragment, item)),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )

            // The duration's constraint lambda depends only on the icon ref, so it is rebuilt only
            // when that ref changes.
            val durationText = TimeUtils.formatDuration(item.draftDuration).toString()
            val durationChanged = composer.changed(icon)
            var durationConstraints = composer.rememberedValue()
            if (durationChanged || durationConstraints === Composer.Empty) {
                durationConstraints = ConstrainDuration(icon)
                composer.updateRememberedValue(durationConstraints)
            }

            // 时长
            TextKt.Text__4IGK_g(
                durationText,
                with(scope) { Modifier.constrainAs(duration, durationConstraints as (ConstrainScope) -> Unit) },
                c_ECF9F1,
                sp_12,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131056
            )

            // A hash that differs from the one read before reset means this pass changed the
            // scope's helpers.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
