/*
 * Zero-argument function that builds a new ItemKeyedSubredditPagingSource on each call, passing
 * the repository's MusicApi service and the given id through unchanged.
 */
package com.garvovex.edit.music.repository.memory.item

import androidx.paging.PagingSource
import com.garvovex.edit.music.bean.MediaItemInfo
import kotlin.jvm.internal.Lambda

class InMemoryByItemRepositoryGetMusicList1(private val repository: InMemoryByItemRepository, private val id: String) : Lambda<PagingSource<Int, MediaItemInfo>>(0), Function0<PagingSource<Int, MediaItemInfo>> {

    public override operator fun invoke(): PagingSource<Int, MediaItemInfo> {
        return ItemKeyedSubredditPagingSource(repository.MusicApi, id)
    }
}
