package com.garvovex.edit.music.ad

/**
 * Carries the caller's builder to the engine's result callbacks.
 */
class AdCallback : AdBuilderHolder {
    override var builder: AdBuilder = AdBuilder()
}
