/*
 * A shared, stateless no-argument callback whose invocation has no effect.
 */
package com.garvovex.edit.music.manager

import kotlin.jvm.internal.Lambda

internal object CommonPermissionManagerOnGranted1 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
