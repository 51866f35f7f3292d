/*
 * Holds one list item's text, more-icon settings, shared states and callbacks, and when invoked as
 * a composable passes them unchanged to MusicListItemView.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class MusicListItemContent(
    private val name: String,
    private val desc: String,
    private val showMore: Boolean,
    private val moreIcon: Int,
    private val select: MutableState<Boolean>,
    private val longEdit: MutableState<Boolean>,
    private val itemClick: () -> Unit,
    private val longClick: () -> Unit,
    private val moreClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        MusicListItemView(
            name,
            desc,
            showMore,
            moreIcon,
            select,
            longEdit,
            itemClick,
            longClick,
            moreClick,
        )
    }
}
