/*
 * Does nothing when invoked; the Boolean argument is ignored entirely.
 */
package com.garvovex.ad

import kotlin.jvm.internal.Lambda

internal object GdtAdUtilLoadRewordVideoAd1 : Function1<Boolean, Unit>, Lambda<Unit>(1) {

    override fun invoke(p1: Boolean) {

    }

}
