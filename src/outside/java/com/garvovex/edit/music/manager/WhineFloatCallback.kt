/*
 * Passes WhineFloatView to the given CallbackBuilder through addCallback.
 */
package com.garvovex.edit.music.manager

import floatcallback.CallbackBuilder

object WhineFloatCallback : Function1<CallbackBuilder, Unit> {
    override fun invoke(p1: CallbackBuilder) {
        p1.addCallback(WhineFloatView)
    }

}
