/*
 * Supplies paging sources as a zero-argument function, binding the repository's redditApi and one
 * fixed id.
 */
package com.garvovex.edit.music.repository.memory.item

import androidx.paging.PagingSource
import com.garvovex.edit.music.bean.MediaItemInfo

/**
 * Simple factory for [ItemKeyedSubredditPagingSource]
 */
class ItemPagingSourceFactory(
    private val repository: InMemoryByItemRepository, private val id: String
) : () -> PagingSource<Int, MediaItemInfo> {
    /**
     * Each call builds a new source and never reuses an earlier one.
     */
    override fun invoke(): PagingSource<Int, MediaItemInfo> {
        return ItemKeyedSubredditPagingSource(repository.redditApi, id)
    }
}
