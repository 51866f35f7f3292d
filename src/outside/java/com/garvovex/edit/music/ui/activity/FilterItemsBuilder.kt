/*
 * Builds one lazy-list row per filterData entry, and each row's delete callback removes that
 * entry.
 */
package com.garvovex.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope

internal class FilterItemsBuilder(
    private val activity: FileCovertActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = activity.filterData.size,
        ) { index ->
            val item = activity.filterData[index]
            activity.filterItemView(
                info = item,
                isEditable = item.name in listOf("mp3", "flac", "wav", "aac", "ogg", "wma", "m4a"),
                onDelete = { activity.filterData.remove(item) },
            )
        }
    }
}
