/*
 * Keeps one MusicTools item and its click callback, and passes both to SetToolsItem from a
 * composable invoke.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.MusicTools

internal class SetToolsItemRecompose(
    private val item: MusicTools,
    private val itemInvoke: (MusicTools) -> Unit,
) {

    @Composable
    operator fun invoke() {
        SetToolsItem(item, itemInvoke)
    }
}
