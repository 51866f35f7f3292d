/*
 * A shared, stateless no-argument function object that reports false on every call.
 */
package com.garvovex.edit.music.extensions

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal object AudioFocusHelperIsPlaying1 : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
