package com.garvovex.edit.music.manager

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal object CommonPermissionManagerOnGranted1 : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Empty grant callback; nothing runs on grant.
     */
    override fun invoke() {
    }
}
