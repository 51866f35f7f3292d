/*
 * Callback with no arguments whose invoke does nothing when called.
 */
package com.garvovex.ad

import kotlin.jvm.internal.Lambda

internal object GdtAdUtilLoadSplashAd2 : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {

    }
}
