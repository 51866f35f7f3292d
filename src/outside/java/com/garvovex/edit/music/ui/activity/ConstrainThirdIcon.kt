/*
 * Anchors f to the receiver's own c.d at offset pd.b_2.j, takes e_3 and g from ref's c and e, and
 * applies "1:1" and pd.b_2.A through i2.w_2.
 */
package com.garvovex.edit.music.ui.activity

import kotlin.jvm.internal.Lambda

class ConstrainThirdIcon(
    @JvmField val ref: i2.e
) : Lambda<Unit>(1), Function1<i2.d_2, Unit> {
    override fun invoke(constrainAs: i2.d_2) {
        i2.d0_2.a_2.a(constrainAs.f, constrainAs.c.d, pd.b_2.j, 0.0f, 4, null)
        i2.x_2.a_2.a(constrainAs.e_3, ref.c, 0.0f, 0.0f, 6, null)
        i2.x_2.a_2.a(constrainAs.g, ref.e, 0.0f, 0.0f, 6, null)
        constrainAs.b(i2.w_2(i2.s_2("1:1")))
        constrainAs.a(i2.w_2(i2.t_2(pd.b_2.A)))
    }
}
