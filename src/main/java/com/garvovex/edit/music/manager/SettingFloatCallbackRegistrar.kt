/*
 * Hands SettingFloatViewAttacher to the given CallbackBuilder through createResult, and does
 * nothing else.
 */
package com.garvovex.edit.music.manager

import floatcallback.CallbackBuilder

object SettingFloatCallbackRegistrar : Function1<CallbackBuilder, Unit> {
    override fun invoke(registrar: CallbackBuilder) {
        registrar.createResult(SettingFloatViewAttacher)
    }
}
