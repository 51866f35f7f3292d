/*
 * Reads MediaItemInfo rows with the newest createTime first, either all at once or as a paged
 * source.
 */
package com.garvovex.edit.music.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.garvovex.edit.music.base.BaseRoomDao
import com.garvovex.edit.music.bean.MediaItemInfo

@Dao
abstract class LJMusicDao : BaseRoomDao<MediaItemInfo>() {

    @Query("select * from MediaItemInfo order by createTime desc")
    abstract fun findOrdByList(): List<MediaItemInfo>

    /**
     * Room pages this with Int keys, keeping the same newest-first order as findOrdByList.
     */
    @Query("select * from MediaItemInfo order by createTime desc")
    abstract fun findList(): PagingSource<Int, MediaItemInfo>

}
