/*
 * Composes a white rounded dialog card as a nested constraint layout inside an outer
 * ConstraintLayoutScope. On each non-skipped call it resets the outer scope and constrains a
 * single reference with DialogCardConstraints. It also remembers an interaction source, a
 * Measurer, an inner scope and a remeasure flag across recompositions. These feed
 * rememberConstraintLayoutMeasurePolicy, whose measure policy and helpers-changed callback drive a
 * MultiMeasureLayout whose children come from DialogPPTipContent. The outer scope's helper hash is
 * sampled before and after, so onHelpersChanged fires only when this pass altered the helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

class DialogPPTipLayout(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val title: String,
    private val dirty: Int,
    private val content: String,
    private val isSingle: Boolean,
    private val onConfirmClick: () -> Unit,
    private val confirmText: String,
    private val onCancelClick: () -> Unit,
    private val cancelText: String,
) :
    Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when the masked flags equal 2 (bit 1 set, bits 0 and 3 clear) and the
        // composer allows skipping; otherwise the whole body rebuilds.
        if (((flags and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Captured before reset so the comparison at the end can tell whether this pass
            // changed the outer scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Reset before createRefs so references are created afresh from the start on each
            // pass.
            scope.reset()
            val reference = scope.createRefs().component1()
            val modifier = with(scope) {
                Modifier.constrainAs(reference, DialogCardConstraints)
            }
            // Composer.Empty marks an unfilled slot; the first composition stores a new source and
            // later ones reuse it, keeping click state stable.
            var interactionSource = composer.rememberedValue()
            if (interactionSource === Composer.Empty) {
                interactionSource = MutableInteractionSource()
                composer.updateRememberedValue(interactionSource)
            }
            // White rounded card that consumes clicks without an indication
            val cardModifier = modifier
                .clickable(
                    interactionSource = interactionSource as MutableInteractionSource,
                    indication = null,
                    onClick = DialogCardClick
                )
                .wrapContentHeight()
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(vertical = 24.dp)
            // Each -3687241 group wraps one remembered slot, keeping the Measurer, inner scope and
            // remeasure flag at fixed positions so they survive recomposition.
            composer.startReplaceableGroup(-270267587)
            composer.startReplaceableGroup(-3687241)
            val rememberedMeasurer = composer.rememberedValue()
            val measurer = (if (rememberedMeasurer === Composer.Empty) {
                Measurer().also { composer.updateRememberedValue(it) }
            } else {
                rememberedMeasurer
            }) as Measurer
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-3687241)
            val rememberedScope = composer.rememberedValue()
            val innerScope = (if (rememberedScope === Composer.Empty) {
                ConstraintLayoutScope().also { composer.updateRememberedValue(it) }
            } else {
                rememberedScope
            }) as ConstraintLayoutScope
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-3687241)
            var remeasureRequester = composer.rememberedValue()
            if (remeasureRequester === Composer.Empty) {
                remeasureRequester = mutableStateOf(false)
                composer.updateRememberedValue(remeasureRequester)
            }
            composer.endReplaceableGroup()
            // Yields the measure policy plus a callback that the inner content invokes when its
            // own helpers change, so the nested layout can be remeasured.
            val pair: Pair<MeasurePolicy, () -> Unit> = rememberConstraintLayoutMeasurePolicy(
                257,
                innerScope,
                remeasureRequester as MutableState<Boolean>,
                measurer
            )
            val measurePolicy = pair.component1()
            val innerHelpersChanged = pair.component2()
            // Children come from DialogPPTipContent, built with change flags 0 from this card's
            // inputs; the semantics modifier exposes the measurer as design info.
            MultiMeasureLayout(
                modifier = cardModifier.semantics(properties = NestedDesignInfoSemantics(measurer)),
                content = composableLambda(
                    composer,
                    -819894182,
                    true,
                    DialogPPTipContent(
                        innerScope,
                        0,
                        innerHelpersChanged,
                        title,
                        dirty,
                        content,
                        isSingle,
                        onConfirmClick,
                        confirmText,
                        onCancelClick,
                        cancelText
                    )
                ) as @Composable () -> Unit,
                measurePolicy = measurePolicy
            )
            composer.endReplaceableGroup()
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
