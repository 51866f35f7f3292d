/*
 * Anchors the receiver's d to ref.d at offset pd.b_2.m, takes e_3 and g from ref's c and e, and
 * applies "171:33" and pd.b_2.q through i2.w_2.
 */
package com.garvovex.edit.music.ui.activity

import kotlin.jvm.internal.Lambda

class ConstrainSecondIcon(
    @JvmField val ref: i2.e
) : Lambda<Unit>(1), Function1<i2.d_2, Unit> {
    override fun invoke(constrainAs: i2.d_2) {
        i2.d0_2.a_2.a(constrainAs.d, ref.d, pd.b_2.m, 0.0f, 4, null)
        i2.x_2.a_2.a(constrainAs.e_3, ref.c, 0.0f, 0.0f, 6, null)
        i2.x_2.a_2.a(constrainAs.g, ref.e, 0.0f, 0.0f, 6, null)
        constrainAs.b(i2.w_2(i2.s_2("171:33")))
        constrainAs.a(i2.w_2(i2.t_2(pd.b_2.q)))
    }
}
