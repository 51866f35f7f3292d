/*
 * Does nothing when invoked; it can fill any slot that needs a no-argument callback.
 */
package com.garvovex.edit.music.utils

internal object ScanFileNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
