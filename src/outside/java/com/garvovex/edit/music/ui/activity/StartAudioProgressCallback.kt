/*
 * Singleton progress callback that accepts integer progress values and drops each one.
 */
package com.garvovex.edit.music.ui.activity

import kotlin.jvm.internal.Lambda

internal object StartAudioProgressCallback : Lambda<Unit>(1), (Int) -> Unit {
    // Progress updates are ignored
    override fun invoke(value: Int) { }
}
