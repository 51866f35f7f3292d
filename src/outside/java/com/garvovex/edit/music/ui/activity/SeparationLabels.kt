/*
 * Composes an icon and a two-line text column inside the given i2.k scope, and each constraint
 * lambda captures the other element's ref. The column's node is emitted by hand: a measure policy
 * and values read from the composer are set on it before its content runs. Both labels come from
 * the activity's string resources and share one colour and alignment, differing only in size.
 */
package com.garvovex.edit.music.ui.activity

import a0.d2_2
import a0.x2_2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.s0_2
import com.garvovex.edit.music.R
import kotlin.jvm.internal.Lambda
import o.r1_2

class SeparationLabels(
    @JvmField val scope: i2.k,
    @JvmField val onHelpersChanged: () -> Unit,
    @JvmField val activity: MainActivity
) : Lambda<Unit>(2), Function2<g0.h_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: g0.h_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xb) xor 2) == 0 && composer.t()) {
            composer.z()
        } else {
            // d() runs before c() so that both refs exist before either constraint lambda captures
            // them.
            scope.d()
            val layoutScope = scope
            val refs = layoutScope.c()
            val iconRef = refs.a()
            val textRef = refs.b()
            val iconPainter = androidx.appcompat.widget.h_2.e0(R.drawable.ic_main_voice_separate, composer)
            val modifier = s0.h_2.a_2.a
            // The icon's constraints depend on textRef, and SeparationIconConstraints is rebuilt
            // only when that ref changes or the slot is empty.
            composer.e(1157296644)
            val changedText = composer.P(textRef)
            var iconConstraints = composer.f()
            if (changedText || iconConstraints === g0.h_2.a_2.b) {
                iconConstraints = SeparationIconConstraints(textRef)
                composer.F(iconConstraints)
            }
            composer.L()
            r1_2.a(
                iconPainter,
                null,
                layoutScope.a(modifier, iconRef, iconConstraints as (i2.d_2) -> Unit),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            // The reverse dependency: the text column is placed from iconRef.
            composer.e(1157296644)
            val changedIcon = composer.P(iconRef)
            var textConstraints = composer.f()
            if (changedIcon || textConstraints === g0.h_2.a_2.b) {
                textConstraints = SeparationTextConstraints(iconRef)
                composer.F(textConstraints)
            }
            composer.L()
            val columnModifier = layoutScope.a(modifier, textRef, textConstraints as (i2.d_2) -> Unit)
            // Opens the column's groups, using r.l_2.a with r.d_2.d and s0.a_2.a_3.k as the
            // measure policy.
            composer.e(-483455358)
            val measurePolicy = r.l_2.a(r.d_2.d, s0.a_2.a_3.k, composer)
            composer.e(-1323940314)
            val density = composer.G(s0_2.e_3) as f2.b_2
            val layoutDirection = composer.G(s0_2.k_3) as f2.j_2
            val viewConfiguration = composer.G(s0_2.o_3) as e2_2
            val constructor = n1.f_2.a_2.b_4
            val content = l1.r_2.b(columnModifier)
            // If v() is not a g0.d_2, h_2.U() is called and a NullPointerException is thrown, so
            // the node is only emitted when v() has that type.
            if (composer.v() !is g0.d_2<*>) {
                androidx.appcompat.widget.h_2.U()
                throw NullPointerException()
            }
            composer.s()
            // A new node is made from constructor when m() is true; otherwise E() is called.
            if (composer.m()) {
                composer.y(constructor)
            } else {
                composer.E()
            }
            composer.u()
            // The policy, density and layout direction are written with their matching n1.f_2.a_2
            // keys before the content lambda receives the updater.
            androidx.compose.ui.platform.f0_2.p(composer, measurePolicy, n1.f_2.a_2.e_3)
            androidx.compose.ui.platform.f0_2.p(composer, density, n1.f_2.a_2.d_4)
            androidx.compose.ui.platform.f0_2.p(composer, layoutDirection, n1.f_2.a_2.f)
            val updater = a0.o_2.b(composer, viewConfiguration, n1.f_2.a_2.g, composer)
            (content as n0.b_2).N(updater, composer, 0)
            composer.e(2058660585)
            composer.e(-1163856341)
            // getString runs on every pass through this branch, so the text follows the activity's
            // current resources.
            val title = activity.getString(R.string.lj_audio_separation)
            val textColor = x0.t_2.d
            val titleSize = pd.b_2.j0
            val alignment = s0.a_2.a_3.l
            // Both labels use the same s0.a_2.a_3.l alignment through r.s_2, which keeps them
            // lined up in the column.
            val titleModifier = r.s_2(alignment)
            x2_2.b(
                title, titleModifier, textColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, null, composer, 3456, 0, 65520
            )
            val subtitle = activity.getString(R.string.lj_extract_instrumental)
            // The subtitle only differs from the title in its string and its size, pd.b_2.h0
            // instead of pd.b_2.j0.
            val subtitleSize = pd.b_2.h0
            val subtitleModifier = r.s_2(alignment)
            x2_2.b(
                subtitle, subtitleModifier, textColor, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false,
                0, null, null, composer, 3456, 0, 65520
            )
            // d2_2.i is the only call after the two labels.
            d2_2.i(composer)
        }
    }
}
