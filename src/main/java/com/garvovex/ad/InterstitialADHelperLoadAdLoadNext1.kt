/*
 * Moves a fallback chain forward: when invoked, it asks InterstitialAdLoader.loadByAdType for the
 * attempt after index in loadOrder, reusing the same success callback, activity and ids.
 */
package com.garvovex.ad

import android.app.Activity
import kotlin.jvm.internal.Lambda

internal class InterstitialADHelperLoadAdLoadNext1(
    private val index: Int,
    private val loadOrder: List<AdType>,
    private val succeedInvoke: Function1<Boolean, Unit>,
    private val loader: InterstitialAdLoader,
    private val activity: Activity,
    private val gdtId: String,
    private val miId: String,
    private val hwId: String,
    private val csjId: String,
    private val oppoId: String
) : Function0<Unit>, Lambda<Unit>(0) {

    override fun invoke() {
        // Passes index + 1, so an instance built with index 0 requests position 1.
        InterstitialAdLoader.loadByAdType(
            index + 1,
            loadOrder,
            succeedInvoke,
            activity,
            gdtId,
            miId,
            hwId,
            csjId,
            oppoId
        )
    }

}
