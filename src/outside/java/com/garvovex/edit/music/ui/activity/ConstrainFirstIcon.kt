/*
 * Sets three anchors of the receiver against its own field c, with offsets pd.b_2.o and pd.b_2.i;
 * it holds no references.
 */
package com.garvovex.edit.music.ui.activity

import kotlin.jvm.internal.Lambda

class ConstrainFirstIcon : Lambda<Unit>(1), Function1<i2.d_2, Unit> {
    override fun invoke(constrainAs: i2.d_2) {
        i2.d0_2.a_2.a(constrainAs.d, constrainAs.c.b, pd.b_2.o, 0.0f, 4, null)
        i2.x_2.a_2.a(constrainAs.e_3, constrainAs.c.c, pd.b_2.i, 0.0f, 4, null)
        i2.x_2.a_2.a(constrainAs.g, constrainAs.c.e, 0.0f, 0.0f, 6, null)
    }

    /**
     * One shared instance is enough because the lambda captures nothing.
     */
    companion object {
        @JvmField
        val INSTANCE: ConstrainFirstIcon = ConstrainFirstIcon()
    }
}
