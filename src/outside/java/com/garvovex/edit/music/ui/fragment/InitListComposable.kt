/*
 * Wraps MineFragment.initList in a callable composable that passes the stored Modifier on each
 * invocation.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class InitListComposable(private val fragment: MineFragment, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        fragment.initList(modifier)
    }
}
