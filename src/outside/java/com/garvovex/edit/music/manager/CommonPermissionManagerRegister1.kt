/*
 * Supplies the activity's package name, reading it from the activity on each call rather than
 * storing it.
 */
package com.garvovex.edit.music.manager

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

internal class CommonPermissionManagerRegister1(private val activity: FragmentActivity) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return activity.packageName
    }
}
