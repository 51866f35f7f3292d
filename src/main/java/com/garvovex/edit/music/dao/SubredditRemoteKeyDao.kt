/*
 * Looks up and deletes the stored remote key for one subreddit in remote_keys, both as suspend
 * calls run from coroutines.
 */
package com.garvovex.edit.music.dao

import androidx.room.Dao
import androidx.room.Query
import com.garvovex.edit.music.base.BaseRoomDao
import com.garvovex.edit.music.bean.SubredditRemoteKey

@Dao
abstract class SubredditRemoteKeyDao : BaseRoomDao<SubredditRemoteKey>() {
    /**
     * Returns null when no row matches the given subreddit.
     */
    @Query("SELECT * FROM remote_keys WHERE subreddit = :subreddit")
    abstract suspend fun remoteKeyByPost(subreddit: String): SubredditRemoteKey?

    @Query("DELETE FROM remote_keys WHERE subreddit = :subreddit")
    abstract suspend fun deleteBySubreddit(subreddit: String)
}
