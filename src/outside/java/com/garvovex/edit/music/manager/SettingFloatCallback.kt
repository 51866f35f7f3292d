/*
 * Passes SettingFloatView to the given CallbackBuilder through addCallback.
 */
package com.garvovex.edit.music.manager

import floatcallback.CallbackBuilder

object SettingFloatCallback : Function1<CallbackBuilder, Unit> {
    override fun invoke(p1: CallbackBuilder) {
        p1.addCallback(SettingFloatView)
    }
}
