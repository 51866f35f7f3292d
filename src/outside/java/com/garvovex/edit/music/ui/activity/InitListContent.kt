/*
 * Fills the lazy list with an empty-state message when there is no current data, otherwise with
 * one row per item.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.garvovex.edit.music.R
import com.garvovex.edit.music.widget.InitAudioEmpty

class InitListContent(private val activity: LocalFileManagerActivity) : Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        // With no data, a single item is still emitted so the message can fill the parent's full
        // size.
        if (activity.currentData.isEmpty()) {
            listScope.items(count = 1) {
                val msg = activity.getString(R.string.initMusicEmpty)
                InitAudioEmpty(msg = msg, Modifier.fillParentMaxSize())
            }
        } else {
            // Each item is its own key, so entries in currentData must be distinct for the lazy
            // list.
            listScope.items(
                items = activity.currentData,
                key = { it }
            ) { item -> activity.ItemView(item) }
        }
    }
}
