/*
 * Wraps MineFragment.InitBottomContent in a callable composable object that forwards each
 * invocation unchanged.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable

internal class BottomContentComposable(private val fragment: MineFragment) {
    @Composable
    operator fun invoke() {
        fragment.InitBottomContent()
    }
}
