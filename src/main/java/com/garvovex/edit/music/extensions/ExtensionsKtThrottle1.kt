package com.garvovex.edit.music.extensions

import kotlin.jvm.internal.Ref

// Runs the callback only when at least `delay` ms have passed since the last accepted timestamp
internal fun throttleCallback(
    delay: Long,
    lastCount: Ref.LongRef,
    callback: suspend () -> Unit,
): suspend (Long) -> Unit = { count ->
    if (count - delay >= lastCount.element) {
        // With delay 500 and last 1000, a count of 1500 passes but 1499 doesn't.
        callback()
        lastCount.element = count
    }
}
