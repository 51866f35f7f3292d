/*
 * Single shared no-argument callback whose invocation has no effect.
 */
package com.garvovex.edit.music.utils

internal object ScanFileCallback : () -> Unit {
    override fun invoke() {}
}
