/*
 * Supplies the package name of the fragment's context. requireContext throws if the fragment is
 * not attached when this is called.
 */
package com.garvovex.edit.music.manager

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal class CommonPermissionManagerRegister3(private val fragment: Fragment) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return fragment.requireContext().packageName
    }
}
