/*
 * Forwards the failure message string unchanged to the fail callback.
 */
package com.garvovex.edit.music.utils

internal class TransformAudio2Failure(
    private val fail: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fail(p1)
    }
}
