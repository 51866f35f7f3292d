/*
 * Declares Room queries on the remote_keys table, keyed by subreddit name, as suspending calls
 * that take a Continuation. The other members are inherited from BaseRoomDao.
 */
package com.garvovex.edit.music.dao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Dao;
import androidx.room.Query;

import com.garvovex.edit.music.base.BaseRoomDao;
import com.garvovex.edit.music.bean.SubredditRemoteKey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
@StabilityInferred(parameters = 0)
public abstract class SubredditRemoteKeyDao extends BaseRoomDao<SubredditRemoteKey> {

    public static final int $stable = 0;

    /**
     * Resumes with the matching key, or with null when no row has that subreddit.
     */
    @Query("SELECT * FROM remote_keys WHERE subreddit = :subreddit")
    public abstract Object remoteKeyByPost(String subreddit, Continuation<? super SubredditRemoteKey> continuation);

    @Query("DELETE FROM remote_keys WHERE subreddit = :subreddit")
    public abstract Object deleteBySubreddit(String subreddit, Continuation<? super Unit> continuation);
}
