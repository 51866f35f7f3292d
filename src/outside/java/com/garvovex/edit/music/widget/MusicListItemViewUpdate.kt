/*
 * Captures every argument of a MusicListItemView call so the composable can later be invoked with
 * no parameters.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * select and longEdit are passed through as the same state objects, so whoever holds them shares
 * their values with the view; the strings, flag and icon stay fixed after construction.
 */
private class MusicListItemViewUpdate(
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
        // Each invoke composes the view again with the values captured at construction.
        MusicListItemView(
            name = name,
            desc = desc,
            showMore = showMore,
            moreIcon = moreIcon,
            select = select,
            longEdit = longEdit,
            itemClick = itemClick,
            longClick = longClick,
            moreClick = moreClick,
        )
    }
}
