package com.garvovex.edit.music.ui.fragment

import kotlin.jvm.internal.Lambda

/**
 * from is assigned first, so it already holds MAIN when the permission check runs.
 */
internal class FromMainClick(private val fragment: MainFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.from = "MAIN"
        MainFragment.checkPermissionsThenStart(fragment)
    }
}
