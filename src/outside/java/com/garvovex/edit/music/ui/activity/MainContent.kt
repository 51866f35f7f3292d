/*
 * Composes a background image, a card and a row inside the given i2.k scope; the row holds two
 * clickable items with a divider between them. The card and both items each remember their own
 * i2.k scope, i2.z_2 measurer and a state that starts FALSE. b7.c_2.q0 turns each set into a
 * policy and a callback, which l1.r_2.a receives with that piece's content lambda. Taps go to
 * action objects that hold the activity. Every group opened with composer.e is closed with
 * composer.L in reverse order, so adding or removing a step means editing both ends.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.s0_2
import com.garvovex.edit.music.R
import kotlin.jvm.internal.Lambda
import o.r1_2
import r.c1_2
import r.v0_2
import r.x0_2
import r.y0_2

/**
 * Of the constructor values, invoke uses scope for the outer layout and passes activity to every
 * click action and nested content lambda.
 */
class MainContent(
    @JvmField val scope: i2.k,
    @JvmField val onHelpersChanged: () -> Unit,
    @JvmField val activity: MainActivity
) : Lambda<Unit>(2), Function2<g0.h_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: g0.h_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xb) xor 2) == 0 && composer.t()) {
            // Example: changed = 6 gives 6 and 0xb = 2, and 2 xor 2 = 0, so the body is skipped if
            // t() is true. changed = 3 gives 3 xor 2 = 1, so the body always runs.
            composer.z()
        } else {
            // scope.d() runs before scope.c() hands out refs, on every pass that reaches this
            // branch.
            scope.d()
            val layoutScope = scope
            // All three refs are fetched before anything is placed, because the card's constraints
            // name bottomRowRef and the row's constraints name topCardRef.
            val refs = layoutScope.c()
            val topCardRef = refs.a()
            val backgroundRef = refs.b()
            val bottomRowRef = refs.c()
            val backgroundPainter = androidx.appcompat.widget.h_2.e0(R.drawable.ic_main_edit_bg, composer)
            val modifier = s0.h_2.a_2.a
            // The background goes in first, through layoutScope.a with backgroundRef and the
            // shared EditBackgroundConstraints.INSTANCE.
            r1_2.a(
                backgroundPainter,
                null,
                layoutScope.a(modifier, backgroundRef, EditBackgroundConstraints.INSTANCE),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            val horizontalPadding = pd.b_2.o
            // horizontalPadding fills the second and fourth values of P and zeros fill the others;
            // the bottom row repeats the same call so both pieces line up.
            val paddedModifier = c0.p_2.P(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
            val cardColor = pd.a_2.e
            val cornerRadius = pd.b_2.l
            // The card passes cornerRadius for the first two of four values and the bottom row for
            // the last two, with the same cardColor, so the two are set up as counterparts.
            val topCardBackground =
                d5.a_2.k(paddedModifier, cardColor, x.f_2.c(cornerRadius, cornerRadius, 0.0f, 0.0f, 12))
            // Remember pattern: the stored value from f() is reused unless P reports that
            // bottomRowRef changed or the slot still holds the sentinel g0.h_2.a_2.b. In either of
            // those cases a new TopCardConstraints is built and stored with F.
            composer.e(1157296644)
            val changedBottomRow = composer.P(bottomRowRef)
            var topCardConstraints = composer.f()
            if (changedBottomRow || topCardConstraints === g0.h_2.a_2.b) {
                topCardConstraints = TopCardConstraints(bottomRowRef)
                composer.F(topCardConstraints)
            }
            composer.L()
            // The cast holds because the slot only ever receives a TopCardConstraints here.
            val topCardModifier = layoutScope.a(topCardBackground, topCardRef, topCardConstraints as (i2.d_2) -> Unit)
            // Only the sentinel is checked, so the interaction source is created once and kept on
            // every later pass.
            composer.e(-492369756)
            val rememberedTopSource = composer.f()
            val empty = g0.h_2.a_2.b
            val topInteractionSource =
                if (rememberedTopSource === empty) android.support.v4.media.a_2.f(composer) else rememberedTopSource
            composer.L()
            // TopCardClickAction is built on every pass, unlike the remembered interaction source.
            val topClickable = o.r_2.c(
                topCardModifier,
                topInteractionSource as q.l_2,
                null,
                false,
                null,
                TopCardClickAction(activity),
                28
            )
            // Outer group for the card's nested layout. Inside it, the measurer, the scope and the
            // remeasure state are each created only when their slot holds the sentinel. The same
            // block is repeated for the first item and the separation item.
            composer.e(-270265335)
            composer.e(-3687241)
            val rememberedTopMeasurer = composer.f()
            val topMeasurerValue =
                if (rememberedTopMeasurer === empty) android.support.v4.media.b_2.a(composer) else rememberedTopMeasurer
            composer.L()
            val topMeasurer = topMeasurerValue as i2.z_2
            composer.e(-3687241)
            val rememberedTopScope = composer.f()
            val topScopeValue =
                if (rememberedTopScope === empty) android.support.v4.media.a_2.c(composer) else rememberedTopScope
            composer.L()
            val topScope = topScopeValue as i2.k
            composer.e(-3687241)
            var topRemeasure = composer.f()
            if (topRemeasure === empty) {
                // The remeasure state starts at FALSE and is stored with F so that later passes
                // find the same object.
                topRemeasure = d5.a_2.U(java.lang.Boolean.FALSE)
                composer.F(topRemeasure)
            }
            composer.L()
            // q0 returns a pair: first is the l1.c0_2 policy and second is the callback passed to
            // the content lambda.
            val topPair = b7.c_2.q0(topScope, topRemeasure as g0.u0_2, topMeasurer, composer)
            val topPolicy = topPair.first as l1.c0_2
            val topHelpersChanged = topPair.second as () -> Unit
            // The same measurer goes to TopCardSemantics and, through q0, to the policy, so
            // semantics and layout share one instance.
            l1.r_2.a(
                ce.a_2.Z(topClickable, false, TopCardSemantics(topMeasurer)),
                ce.a_2.C(composer, -819891922, TopCardContent(topScope, topHelpersChanged, activity))
                        as (g0.h_2, Int) -> Unit,
                topPolicy,
                composer,
                48,
                0
            )
            // Closes the group opened with key -270265335 for the card.
            composer.L()
            // The inner P repeats the side padding, and the outer P puts pd.b_2.e in its third
            // value, which separates the row from the card.
            val bottomRowBackground = d5.a_2.k(
                c0.p_2.P(
                    c0.p_2.P(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                    0.0f,
                    pd.b_2.e,
                    0.0f,
                    0.0f,
                    13
                ),
                cardColor,
                x.f_2.c(0.0f, 0.0f, cornerRadius, cornerRadius, 3)
            )
            // Mirror of the card's block: BottomRowConstraints is rebuilt only when topCardRef
            // changes or the slot is empty.
            composer.e(1157296644)
            val changedTopCard = composer.P(topCardRef)
            var bottomRowConstraints = composer.f()
            if (changedTopCard || bottomRowConstraints === empty) {
                bottomRowConstraints = BottomRowConstraints(topCardRef)
                composer.F(bottomRowConstraints)
            }
            composer.L()
            val bottomRowModifier =
                layoutScope.a(bottomRowBackground, bottomRowRef, bottomRowConstraints as (i2.d_2) -> Unit)
            // Opens the row's groups; they stay open until the closing L and M calls at the end of
            // this branch.
            composer.e(693286680)
            // rowPolicy is computed from r.d_2.b and s0.a_2.a_3.h and is later set on the row
            // node.
            val rowPolicy = v0_2.a(r.d_2.b, s0.a_2.a_3.h, composer)
            composer.e(-1323940314)
            // The three values read with G are written onto the node below through f0_2.p and
            // a0.o_2.b.
            val density = composer.G(s0_2.e_3) as f2.b_2
            val layoutDirection = composer.G(s0_2.k_3) as f2.j_2
            val viewConfiguration = composer.G(s0_2.o_3) as e2_2
            val constructor = n1.f_2.a_2.b_4
            val rowContent = l1.r_2.b(bottomRowModifier)
            // If v() is not a g0.d_2, h_2.U() is called and a NullPointerException is thrown, so
            // the node is only emitted when v() has that type.
            if (composer.v() !is g0.d_2<*>) {
                androidx.appcompat.widget.h_2.U()
                throw NullPointerException()
            }
            composer.s()
            // When m() is true a new node is made from constructor; otherwise E() is called
            // instead.
            if (composer.m()) {
                composer.y(constructor)
            } else {
                composer.E()
            }
            composer.u()
            // Each value is passed with its own n1.f_2.a_2 key, and the keys must stay paired with
            // their values.
            androidx.compose.ui.platform.f0_2.p(composer, rowPolicy, n1.f_2.a_2.e_3)
            androidx.compose.ui.platform.f0_2.p(composer, density, n1.f_2.a_2.d_4)
            androidx.compose.ui.platform.f0_2.p(composer, layoutDirection, n1.f_2.a_2.f)
            val updater = a0.o_2.b(composer, viewConfiguration, n1.f_2.a_2.g, composer)
            (rowContent as n0.b_2).N(updater, composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)
            val rowScope = y0_2.a
            // Both items are built with x0_2.a from rowScope, 1.0f and false, so changing one
            // without the other makes them differ.
            val firstItemModifier = c1_2.d(x0_2.a(rowScope, modifier, 1.0f, false, 2, null))
            composer.e(-492369756)
            val rememberedFirstSource = composer.f()
            val firstInteractionSource =
                if (rememberedFirstSource === empty) android.support.v4.media.a_2.f(composer) else rememberedFirstSource
            composer.L()
            val firstClickable = o.r_2.c(
                firstItemModifier,
                firstInteractionSource as q.l_2,
                null,
                false,
                null,
                FirstItemClickAction(activity),
                28
            )
            // The same remember block as the card, with separate slots, so the first item gets its
            // own measurer, scope and state.
            composer.e(-270265335)
            composer.e(-3687241)
            val rememberedFirstMeasurer = composer.f()
            val firstMeasurerValue =
                if (rememberedFirstMeasurer === empty) android.support.v4.media.b_2.a(composer) else rememberedFirstMeasurer
            composer.L()
            val firstMeasurer = firstMeasurerValue as i2.z_2
            composer.e(-3687241)
            val rememberedFirstScope = composer.f()
            val firstScopeValue =
                if (rememberedFirstScope === empty) android.support.v4.media.a_2.c(composer) else rememberedFirstScope
            composer.L()
            val firstScope = firstScopeValue as i2.k
            composer.e(-3687241)
            var firstRemeasure = composer.f()
            if (firstRemeasure === empty) {
                firstRemeasure = d5.a_2.U(java.lang.Boolean.FALSE)
                composer.F(firstRemeasure)
            }
            composer.L()
            val firstPair = b7.c_2.q0(firstScope, firstRemeasure as g0.u0_2, firstMeasurer, composer)
            val firstPolicy = firstPair.first as l1.c0_2
            val firstHelpersChanged = firstPair.second as () -> Unit
            l1.r_2.a(
                ce.a_2.Z(firstClickable, false, FirstItemSemantics(firstMeasurer)),
                ce.a_2.C(composer, -819891922, FirstItemContent(firstScope, firstHelpersChanged, activity))
                        as (g0.h_2, Int) -> Unit,
                firstPolicy,
                composer,
                48,
                0
            )
            composer.L()
            // The divider is drawn between the two items. dividerPadding fills the second and
            // fourth values of P, then c1_2.k with pd.b_2.c and colour pd.a_2.c are applied.
            val dividerPadding = pd.b_2.m
            a0.y_2.a(
                d5.a_2.l(
                    c1_2.k(c1_2.d(c0.p_2.P(modifier, 0.0f, dividerPadding, 0.0f, dividerPadding, 5)), pd.b_2.c),
                    pd.a_2.c
                ),
                0L,
                0.0f,
                0.0f,
                composer,
                0,
                14
            )
            // Same modifier as the first item, so the two items are treated alike.
            val separationModifier = c1_2.d(x0_2.a(rowScope, modifier, 1.0f, false, 2, null))
            composer.e(-492369756)
            val rememberedSeparationSource = composer.f()
            val separationInteractionSource =
                if (rememberedSeparationSource === empty) android.support.v4.media.a_2.f(composer)
                else rememberedSeparationSource
            composer.L()
            val separationClickable = o.r_2.c(
                separationModifier,
                separationInteractionSource as q.l_2,
                null,
                false,
                null,
                SeparationClickAction(activity),
                28
            )
            // The third copy of the remember block, for the separation item.
            composer.e(-270265335)
            composer.e(-3687241)
            val rememberedSeparationMeasurer = composer.f()
            val separationMeasurerValue =
                if (rememberedSeparationMeasurer === empty) android.support.v4.media.b_2.a(composer)
                else rememberedSeparationMeasurer
            composer.L()
            val separationMeasurer = separationMeasurerValue as i2.z_2
            composer.e(-3687241)
            val rememberedSeparationScope = composer.f()
            val separationScopeValue =
                if (rememberedSeparationScope === empty) android.support.v4.media.a_2.c(composer)
                else rememberedSeparationScope
            composer.L()
            val separationScope = separationScopeValue as i2.k
            composer.e(-3687241)
            var separationRemeasure = composer.f()
            if (separationRemeasure === empty) {
                separationRemeasure = d5.a_2.U(java.lang.Boolean.FALSE)
                composer.F(separationRemeasure)
            }
            composer.L()
            val separationPair =
                b7.c_2.q0(separationScope, separationRemeasure as g0.u0_2, separationMeasurer, composer)
            val separationPolicy = separationPair.first as l1.c0_2
            val separationHelpersChanged = separationPair.second as () -> Unit
            // SeparationLabels receives this item's own scope and callback, not the outer ones.
            l1.r_2.a(
                ce.a_2.Z(separationClickable, false, SeparationSemantics(separationMeasurer)),
                ce.a_2.C(composer, -819891922, SeparationLabels(separationScope, separationHelpersChanged, activity))
                        as (g0.h_2, Int) -> Unit,
                separationPolicy,
                composer,
                48,
                0
            )
            // Closes the separation item's -270265335 group. The next two L calls close -678309503
            // and 2058660585, M follows, and the last two L calls close -1323940314 and 693286680.
            composer.L()
            composer.L()
            composer.L()
            composer.M()
            composer.L()
            composer.L()
        }
    }
}
