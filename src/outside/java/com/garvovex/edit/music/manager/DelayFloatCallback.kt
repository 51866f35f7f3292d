/*
 * Passes DelayFloatView to the builder; playVoiceLoop registers this callback for its countdown
 * window.
 */
package com.garvovex.edit.music.manager

import floatcallback.CallbackBuilder

object DelayFloatCallback : Function1<CallbackBuilder, Unit> {
    override fun invoke(p1: CallbackBuilder) {
        p1.addCallback(DelayFloatView)
    }

}
