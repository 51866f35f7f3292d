/*
 * A no-argument callback whose body does nothing when invoked.
 */
package com.garvovex.edit.music.extensions

import kotlin.jvm.internal.Lambda

internal object ExtensionsKtFadePause1 :
    Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() { }
}
