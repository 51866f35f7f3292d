package com.garvovex.edit.music.repository.memory.page

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.repository.api.MusicApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The in-memory, page-keyed music list (Paging 3, 20 a page): the first page from the collection
 * defaultId, the later ones from id. Each load builds a new source, as Paging needs after an
 * invalidation; only the paging work runs on the IO dispatcher.
 */
fun MusicApiService.getPosts(id: String, defaultId: String): Flow<PagingData<MediaItemInfo>> =
    Pager(PagingConfig(20)) { PageKeyedSubredditPagingSource(id, defaultId, this) }
        .flow.flowOn(Dispatchers.IO)
