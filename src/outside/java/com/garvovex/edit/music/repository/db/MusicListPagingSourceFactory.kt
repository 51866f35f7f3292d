/*
 * Supplies Paging with a function that builds music-item PagingSources from the repository's
 * database DAO.
 */
package com.garvovex.edit.music.repository.db

import androidx.paging.PagingSource
import com.garvovex.edit.music.bean.MediaItemInfo

class MusicListPagingSourceFactory(private val repository: DbRedditPostRepository) :
    () -> PagingSource<Int, MediaItemInfo> {
    override fun invoke(): PagingSource<Int, MediaItemInfo> {
        // Builds a new source on every call, because Paging asks for one again after each
        // invalidation.
        return repository.db.getLJMusicDao().findList()
    }

}
