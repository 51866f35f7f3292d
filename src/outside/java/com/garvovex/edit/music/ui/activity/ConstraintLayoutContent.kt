/*
 * Builds the content of a constraint layout with three elements: a centered white label, an
 * embedded Android view that fills the width at a fixed height, and a nested constraint layout in
 * the fifth reference's place. Each run resets the shared scope, creates fresh references and
 * attaches constraint blocks to them. The view's block depends on the label's reference and is
 * remembered with it. The nested layout's measurer, scope and state persist across recompositions
 * and feed a measure policy, whose helpers-changed callback goes down to
 * ConstraintLayoutNestedContent. A changed helpers hash afterwards triggers onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "UNCHECKED_CAST")

package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.garvovex.edit.music.ui.theme.Dimens

class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: WhineActivity,
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(com: Composer, int: Int) {
        // The check is zero only when the masked bits equal 2: int = 6 gives 6 and 0xb = 2, xor 2
        // = 0, so a skipping composer jumps to the group end, while int = 3 gives 1 and
        // recomposes.
        if ((int and 0xb xor 2) == 0 && com.skipping) {
            com.skipToGroupEnd()
        } else {
            // The hash is read before reset, so the final check compares the previous run's
            // helpers with this run's.
            val primaryHelpersHash = scope.helpersHashCode
            scope.reset()
            val primaryScope = scope

            // Of the six references, only the first, second and fifth are bound: to the label, the
            // Android view and the nested layout.
            val (pRef1, pRef2, _, _, pRef5, _) = primaryScope.createRefs()

            val navText = activity.getString(2132083696)
            Text(
                text = navText,
                modifier = primaryScope.constrainAs(
                    Modifier.padding(
                        start = Dimens.dp_8,
                        top = Dimens.dp_8,
                        end = Dimens.dp_8
                    ),
                    pRef1,
                    TextConstraints
                ),
                color = Color.White,
                fontSize = Dimens.sp_15,
                textAlign = TextAlign.Center,
            )

            // Constraints for the view depend on pRef1, so they are remembered per reference
            val viewRefChanged = com.changed(pRef1)
            var viewConstraints = com.rememberedValue()
            // Composer.Empty means the slot was never written, so the first composition also
            // builds and stores a ViewConstraints.
            if (viewRefChanged || viewConstraints == Composer.Empty) {
                viewConstraints = ViewConstraints(pRef1)
                com.updateRememberedValue(viewConstraints)
            }
            AndroidView(
                modifier = primaryScope
                    .constrainAs(
                        Modifier.padding(start = Dimens.dp_20, end = Dimens.dp_20),
                        pRef2,
                        viewConstraints as (ConstrainScope) -> Unit
                    )
                    .fillMaxWidth()
                    .height(Dimens.dp_130),
                factory = AndroidViewFactory(activity),
            )

            // This modifier becomes the nested MultiMeasureLayout's modifier, placing that layout
            // under SpacerConstraints at pRef5.
            val pSpacerMod = primaryScope.constrainAs(
                Modifier.fillMaxWidth(),
                pRef5,
                SpacerConstraints,
            )

            val measurerSlot = a_2.g(com, -270267587, -3687241)
            // An empty slot is filled by a_2.f; the cast below throws if the slot holds anything
            // but a Measurer.
            val measurerValue = if (measurerSlot == Composer.Empty) a_2.f(com) else measurerSlot
            com.endReplaceableGroup()
            val pMeasurer = measurerValue as Measurer

            com.startReplaceableGroup(-3687241)
            val innerSlot = com.rememberedValue()
            val innerValue = if (innerSlot == Composer.Empty) a_2.e(com) else innerSlot
            com.endReplaceableGroup()
            val pInner = innerValue as ConstraintLayoutScope

            // Boolean state starting false, remembered once and shared with the measure policy.
            com.startReplaceableGroup(-3687241)
            var pState = com.rememberedValue()
            if (pState == Composer.Empty) {
                pState = mutableStateOf(false)
                com.updateRememberedValue(pState)
            }
            com.endReplaceableGroup()

            // The returned callback goes to the nested content, just as this class receives
            // onHelpersChanged from its own layout.
            val (nPolicy, nHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
                257, pInner, pState as MutableState<Boolean>, pMeasurer
            )

            MultiMeasureLayout(
                modifier = pSpacerMod.semantics(
                    properties = NestedDesignInfoSemantics(pMeasurer)
                ),
                content = composableLambda(
                    com, -819894182, true,
                    ConstraintLayoutNestedContent(pInner, 0, nHelpersChanged, activity)
                ) as @Composable () -> Unit,
                measurePolicy = nPolicy,
            )
            com.endReplaceableGroup()

            // A different hash means this run created different helpers than the last one, so the
            // owner's callback runs.
            if (primaryScope.helpersHashCode != primaryHelpersHash) {
                onHelpersChanged()
            }
        }
    }
}
