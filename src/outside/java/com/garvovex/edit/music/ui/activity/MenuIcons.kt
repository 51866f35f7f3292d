/*
 * Lays out four images inside the given i2.k scope. A logo comes first, then a name image placed
 * from the logo's ref and a setting icon placed from the name's ref. A question icon is placed
 * from both the setting and name refs. Each constraint lambda that captures a ref is remembered
 * and rebuilt only when composer.P reports that ref changed; the logo uses a shared instance. The
 * setting icon opens AboutActivity through OpenAboutAction, and the question icon runs
 * QuestionClickAction.INSTANCE.
 */
package com.garvovex.edit.music.ui.activity

import com.garvovex.edit.music.R
import kotlin.jvm.internal.Lambda
import o.r1_2
import r.c1_2

class MenuIcons(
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
            // d() runs before c(), and all four refs are taken up front because later constraints
            // capture earlier refs.
            scope.d()
            val layoutScope = scope
            val refs = layoutScope.c()
            val logoRef = refs.a()
            val nameRef = refs.b()
            val questionRef = refs.c()
            val settingRef = refs.d()
            val logoPainter = androidx.appcompat.widget.h_2.e0(R.mipmap.ic_main_log, composer)
            val modifier = s0.h_2.a_2.a
            // pd.b_2.B is passed for both dimensions of the logo.
            val logoSize = pd.b_2.B
            r1_2.a(
                logoPainter,
                null,
                layoutScope.a(c1_2.j(modifier, logoSize, logoSize), logoRef, ConstrainFirstIcon.INSTANCE),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            val namePainter = androidx.appcompat.widget.h_2.e0(R.drawable.icon_main_name, composer)
            // The name constraints are reused until logoRef changes or the slot holds the
            // sentinel; then a new ConstrainSecondIcon(logoRef) is stored.
            composer.e(1157296644)
            val changedLogo = composer.P(logoRef)
            var nameConstraints = composer.f()
            if (changedLogo || nameConstraints === g0.h_2.a_2.b) {
                nameConstraints = ConstrainSecondIcon(logoRef)
                composer.F(nameConstraints)
            }
            composer.L()
            r1_2.a(
                namePainter,
                null,
                layoutScope.a(modifier, nameRef, nameConstraints as (i2.d_2) -> Unit),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            val settingPainter = androidx.appcompat.widget.h_2.e0(R.drawable.ic_main_setting, composer)
            val iconPadding = pd.b_2.g
            // The setting and question icons both get M with iconPadding.
            val settingModifier = c0.p_2.M(modifier, iconPadding)
            composer.e(1157296644)
            val changedName = composer.P(nameRef)
            var settingConstraints = composer.f()
            if (changedName || settingConstraints === g0.h_2.a_2.b) {
                // ConstrainThirdIcon is the one used for the setting icon.
                settingConstraints = ConstrainThirdIcon(nameRef)
                composer.F(settingConstraints)
            }
            composer.L()
            r1_2.a(
                settingPainter,
                null,
                o.r_2.d(
                    layoutScope.a(settingModifier, settingRef, settingConstraints as (i2.d_2) -> Unit),
                    OpenAboutAction(activity)
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            val questionPainter = androidx.appcompat.widget.h_2.e0(R.drawable.ic_main_question, composer)
            val questionModifier = c0.p_2.M(modifier, iconPadding)
            // The group key differs from the single-ref blocks. Boolean or evaluates both sides,
            // so P runs for settingRef and nameRef on every pass; with || the second call would be
            // skipped whenever the first returns true.
            composer.e(511388516)
            val changedRefs = composer.P(settingRef) or composer.P(nameRef)
            var questionConstraints = composer.f()
            if (changedRefs || questionConstraints === g0.h_2.a_2.b) {
                // ConstrainFourthIcon is the one used for the question icon.
                questionConstraints = ConstrainFourthIcon(settingRef, nameRef)
                composer.F(questionConstraints)
            }
            composer.L()
            r1_2.a(
                questionPainter,
                null,
                o.r_2.d(
                    layoutScope.a(questionModifier, questionRef, questionConstraints as (i2.d_2) -> Unit),
                    QuestionClickAction.INSTANCE
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
        }
    }
}
