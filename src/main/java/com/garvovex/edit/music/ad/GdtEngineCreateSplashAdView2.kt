/*
 * Ignores its Boolean argument and calls the builder's close callback, if one is set, with true.
 */
package com.garvovex.edit.music.ad

class GdtEngineCreateSplashAdView2(private val callback: AdBuilderHolder) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.builder.close?.invoke(true)
    }
}
