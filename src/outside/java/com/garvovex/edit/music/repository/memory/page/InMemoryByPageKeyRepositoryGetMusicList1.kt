/*
 * Zero-argument factory that returns a new PageKeyedSubredditPagingSource on every call, passing
 * id as pageId, defaultId, and the repository's redditApi; Paging needs a fresh source after each
 * invalidation.
 */
package com.garvovex.edit.music.repository.memory.page

import androidx.paging.PagingSource
import com.garvovex.edit.music.bean.MediaItemInfo
import kotlin.jvm.internal.Lambda

class InMemoryByPageKeyRepositoryGetMusicList1(private val id: String, private val defaultId:String, private val repository: InMemoryByPageKeyRepository) : Lambda<PagingSource<Int, MediaItemInfo>>(0), Function0<PagingSource<Int, MediaItemInfo>> {

    public override operator fun invoke(): PagingSource<Int, MediaItemInfo> {
        return PageKeyedSubredditPagingSource(id, defaultId, repository.redditApi)
    }
}
