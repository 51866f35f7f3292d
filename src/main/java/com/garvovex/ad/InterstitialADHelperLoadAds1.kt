/*
 * Passes its invocation straight to the wrapped loadNext callback and adds nothing else.
 */
package com.garvovex.ad

import kotlin.jvm.internal.Lambda

internal class InterstitialADHelperLoadAds1(
    private val loadNext: Function0<Unit>
) : Function0<Unit>, Lambda<Unit>(0) {

    override fun invoke() {
        loadNext.invoke()
    }

}
