/*
 * A shared, stateless no-argument callback that does nothing when invoked.
 */
package com.garvovex.edit.music.extensions

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal object NoisyReceiverOnBecomingNoisy1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
