/*
 * Wraps MineFragment.InitItem for one MusicTools row in a callable composable that passes the
 * fragment and the row through unchanged.
 */
package com.garvovex.edit.music.ui.fragment

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.MusicTools

internal class InitItemComposable(private val fragment: MineFragment, private val tools: MusicTools) {
    @Composable
    operator fun invoke() {
        MineFragment.InitItem(fragment, tools)
    }
}
