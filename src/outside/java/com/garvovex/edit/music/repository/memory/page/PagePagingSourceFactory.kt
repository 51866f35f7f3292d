/*
 * Supplies paging sources as a zero-argument function, fixing id, defaultId and the repository's
 * redditApi.
 */
package com.garvovex.edit.music.repository.memory.page

import androidx.paging.PagingSource
import com.garvovex.edit.music.bean.MediaItemInfo

/**
 * Simple factory for [PageKeyedSubredditPagingSource]
 */
class PagePagingSourceFactory(
    private val id: String,
    private val defaultId: String,
    private val repository: InMemoryByPageKeyRepository
) : () -> PagingSource<Int, MediaItemInfo> {
    /**
     * Each call constructs a new source, passing id, defaultId, then the api.
     */
    override fun invoke(): PagingSource<Int, MediaItemInfo> {
        return PageKeyedSubredditPagingSource(id, defaultId, repository.redditApi)
    }
}
