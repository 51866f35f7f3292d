/*
 * Turns the repository's database into a zero-argument factory that returns the music DAO's
 * findList paging source.
 */
package com.garvovex.edit.music.repository.db

import androidx.paging.PagingSource

import com.garvovex.edit.music.bean.MediaItemInfo

internal class DbRedditPostRepositoryGetMusicList1(
    private val repository: DbRedditPostRepository
) : Function0<PagingSource<Int, MediaItemInfo>> {
    override fun invoke(): PagingSource<Int, MediaItemInfo> {
        return repository.db.getLJMusicDao().findList()
    }
}
