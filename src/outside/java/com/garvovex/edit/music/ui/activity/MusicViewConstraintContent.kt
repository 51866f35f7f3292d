/*
 * Composes the music view inside a ConstraintLayout scope: a centre-aligned white title, an
 * Android-hosted view of fixed height, and a nested multi-measure layout whose content is
 * MusicViewMultiMeasureContent. The scope is reset at the start of each pass, and its helper hash
 * is compared at the end so that onHelpersChanged runs only when the helpers changed. The nested
 * layout keeps its Measurer, scope and boolean state in remembered slots that must be read in the
 * same order on every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.garvovex.edit.music.ui.theme.AppDimens

internal class MusicViewConstraintContent(
    private val constraintScope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: WhineActivity,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Infix and/xor bind tighter than == and are evaluated left to right. For example, changed
        // 2 gives (2 and 11) xor 2 = 0, so a skipping composer jumps to the group end, while
        // changed 3 gives 1 and the body recomposes.
        if (changed and 11 xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The hash is read before reset so the check at the end can tell whether composing the
            // children altered the scope's helpers.
            val helpersHashCode = constraintScope.helpersHashCode
            constraintScope.reset()
            val constraintLayoutScope = constraintScope
            // Refs are read by position, and only the first, second and fifth get constraints
            // below.
            val constraintLayoutTag = constraintLayoutScope.createRefs()
            val component1 = constraintLayoutTag.component1()
            val component2 = constraintLayoutTag.component2()
            constraintLayoutTag.component3()
            constraintLayoutTag.component4()
            val component5 = constraintLayoutTag.component5()
            constraintLayoutTag.component6()
            val string = activity.getString(2132083621)
            // Padding covers start, top and end only, so the bottom edge has none.
            val fillMaxWidth = Modifier.padding(start = AppDimens.dp_8, top = AppDimens.dp_8, end = AppDimens.dp_8)
            Text(
                text = string,
                modifier = constraintLayoutScope.constrainAs(fillMaxWidth, component1, MusicViewConstraint1),
                color = Color.White,
                fontSize = AppDimens.sp_15,
                textAlign = TextAlign.Center
            )
            val musicViewFactory = MusicViewFactory(activity)
            val fillMaxWidth2 = Modifier.padding(start = AppDimens.dp_20, end = AppDimens.dp_20)
            // The AndroidView's constraint block is rebuilt only on the first pass or when
            // component1 differs from the last composition; otherwise the remembered instance is
            // reused.
            val changed = composer.changed(component1)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue === Composer.Empty) {
                rememberedValue = MusicViewConstraint3(component1)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            AndroidView(
                musicViewFactory,
                constraintLayoutScope.constrainAs(fillMaxWidth2, component2, rememberedValue as (ConstrainScope) -> Unit)
                    .fillMaxWidth()
                    .height(AppDimens.dp_130)
            )
            // This modifier places the nested layout and carries the semantics attached further
            // down.
            val constrainAs2 = constraintLayoutScope.constrainAs(
                Modifier.fillMaxWidth(),
                component5,
                MusicViewConstraint4
            )
            // This outer group closes after MultiMeasureLayout. Inside it, three groups with the
            // same key each remember one object created on the first pass only: the Measurer, the
            // nested scope, then a state starting at false. Slots are matched by position, so
            // reordering these reads would hand back objects of the wrong type.
            composer.startReplaceableGroup(-270267587)
            composer.startReplaceableGroup(-3687241)
            rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = Measurer()
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            val measurer = rememberedValue as Measurer
            composer.startReplaceableGroup(-3687241)
            val rememberedValue2 = composer.rememberedValue()
            val constraintLayoutScope2 =
                if (rememberedValue2 === Composer.Empty) {
                    val constraintLayoutScope3 = ConstraintLayoutScope()
                    composer.updateRememberedValue(constraintLayoutScope3)
                    constraintLayoutScope3
                } else {
                    rememberedValue2
                } as ConstraintLayoutScope
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-3687241)
            rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = mutableStateOf(false)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val rememberConstraintLayoutMeasurePolicy = rememberConstraintLayoutMeasurePolicy(
                257,
                constraintLayoutScope2,
                rememberedValue as MutableState<Boolean>,
                measurer
            )
            val component12 = rememberConstraintLayoutMeasurePolicy.component1()
            val component22 = rememberConstraintLayoutMeasurePolicy.component2()
            // The measurer also serves as the design info provider, set through semantics on the
            // component5 modifier.
            @Suppress("DEPRECATION")
            MultiMeasureLayout(
                modifier = constrainAs2.semantics { designInfoProvider = measurer },
                content = composableLambda(
                    composer,
                    -819894182,
                    true,
                    MusicViewMultiMeasureContent(
                        constraintLayoutScope2,
                        0,
                        component22,
                        activity
                    )
                ) as @Composable () -> Unit,
                measurePolicy = component12
            )
            composer.endReplaceableGroup()
            // For example, a hash of 5 before reset and 7 now means the helpers changed, so the
            // callback runs once, while an equal hash skips it.
            if (constraintLayoutScope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
