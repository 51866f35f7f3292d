/*
 * Reports whether the given activity says a rationale should be shown for one permission name
 * before asking for it again.
 */
package com.garvovex.edit.music.manager

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

internal class CommonPermissionManagerRegister2(private val activity: FragmentActivity) : Lambda<Boolean>(1), (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return activity.shouldShowRequestPermissionRationale(it)
    }
}
