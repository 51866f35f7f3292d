/*
 * Forwards each r1.y_2 receiver, with the measurer fixed at construction, to i2.c0_2.a.
 */
package com.garvovex.edit.music.ui.activity

import kotlin.jvm.internal.Lambda

class ApplySemantics(
    @JvmField val measurer: i2.z_2
) : Lambda<Unit>(1), Function1<r1.y_2, Unit> {
    override fun invoke(receiver: r1.y_2) {
        i2.c0_2.a(receiver, measurer)
    }
}
