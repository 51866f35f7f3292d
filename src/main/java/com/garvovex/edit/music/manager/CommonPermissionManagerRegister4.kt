/*
 * Does the same rationale check keyed by permission name, but asks a fragment instead of an
 * activity.
 */
package com.garvovex.edit.music.manager

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class CommonPermissionManagerRegister4(private val fragment: Fragment) : Lambda<Boolean>(1), (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return fragment.shouldShowRequestPermissionRationale(it)
    }
}
