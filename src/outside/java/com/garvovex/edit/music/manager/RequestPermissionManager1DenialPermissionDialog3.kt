/*
 * Adapts a two-argument Compose callback taking a Composer and an Int for
 * RequestPermissionManager1; invoke hands both arguments to onInvoke2.
 */
package com.garvovex.edit.music.manager

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * DenialPermissionDialog 的 Composable 回调
 */
internal class RequestPermissionManager1DenialPermissionDialog3(private val outer: RequestPermissionManager1, private val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        onInvoke2(composer, i)
    }

    fun onInvoke2(composer: Composer, i: Int) {
        throw NullPointerException()
    }

}
