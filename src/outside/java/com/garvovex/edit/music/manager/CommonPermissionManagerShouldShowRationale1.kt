/*
 * A shared one-argument predicate that answers true for any permission name it is given.
 */
package com.garvovex.edit.music.manager

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

internal object CommonPermissionManagerShouldShowRationale1 : Lambda<Boolean>(1), Function1<String, Boolean> {
    override fun invoke(it: String): Boolean {
        return true
    }
}
