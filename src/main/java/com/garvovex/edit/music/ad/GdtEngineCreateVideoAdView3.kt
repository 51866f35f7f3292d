package com.garvovex.edit.music.ad

class GdtEngineCreateVideoAdView3(private val callback: AdCallback) : () -> Unit {
    /**
     * Failure path: reports false to close, if close is set.
     */
    override fun invoke() {
        callback.builder.close?.invoke(false)
    }

}
