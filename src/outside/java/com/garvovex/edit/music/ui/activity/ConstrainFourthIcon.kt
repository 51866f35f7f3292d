/*
 * Anchors the receiver's f to settingRef.b at offset pd.b_2.j, takes e_3 and g from nameRef's c
 * and e, then applies the "1:1" string and pd.b_2.A through i2.w_2.
 */
package com.garvovex.edit.music.ui.activity

import kotlin.jvm.internal.Lambda

class ConstrainFourthIcon(
    @JvmField val settingRef: i2.e,
    @JvmField val nameRef: i2.e
) : Lambda<Unit>(1), Function1<i2.d_2, Unit> {
    override fun invoke(constrainAs: i2.d_2) {
        i2.d0_2.a_2.a(constrainAs.f, settingRef.b, pd.b_2.j, 0.0f, 4, null)
        i2.x_2.a_2.a(constrainAs.e_3, nameRef.c, 0.0f, 0.0f, 6, null)
        i2.x_2.a_2.a(constrainAs.g, nameRef.e, 0.0f, 0.0f, 6, null)
        constrainAs.b(i2.w_2(i2.s_2("1:1")))
        constrainAs.a(i2.w_2(i2.t_2(pd.b_2.A)))
    }
}
