/*
 * Syncs the music list from the network into the Room database as a Paging RemoteMediator. A
 * refresh deletes the cached songs and the remote key tied to the subreddit value, then stores the
 * fetched rings and a new key in one transaction. An append first reads the stored key and stops
 * when its next key is null. A prepend stops at once. IO and HTTP failures become
 * MediatorResult.Error.
 */
package com.garvovex.edit.music.repository.db

import android.text.TextUtils

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.LJMusicListInfo
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.SubredditRemoteKey
import com.garvovex.edit.music.dao.LJMusicDao
import com.garvovex.edit.music.dao.SubredditRemoteKeyDao
import com.garvovex.edit.music.repository.api.MusicApiService
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.PrefsStore

import java.io.IOException

import retrofit2.HttpException

class PageKeyedRemoteMediator(
    val db: AppDataBase,
    val redditApi: MusicApiService,
    val subreddit: String?
) : RemoteMediator<Int, MediaItemInfo>() {
    val musicDao: LJMusicDao = db.getLJMusicDao()
    val remoteKeyDao: SubredditRemoteKeyDao = db.remoteKeys()
    /**
     * Asking for an initial refresh makes Paging call load with REFRESH as soon as paging starts.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MediaItemInfo>
    ): MediatorResult {
        try {
            // Determine the key of the page to load.
            val loadKey = when(loadType) {
                LoadType.REFRESH -> 0
                // Pages only grow forward, so prepend reports the end right away.
                LoadType.PREPEND ->
                    return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // The stored key for this subreddit value decides whether more pages exist. A
                    // null next key ends appending.
                    val remoteKey = db.withTransaction {
                        remoteKeyDao.remoteKeyByPost(subreddit)
                    }
                    if (remoteKey.nextPageKey == null) {
                        return MediatorResult.Success(endOfPaginationReached = true)
                    }
                    remoteKey.nextPageKey
                }

            }

            // Make sure a device id is stored before requesting.
            if (TextUtils.isEmpty(PrefsStore.getValue("", "UMENG_OAID") as? String)) {
                PrefsStore.putValue("UMENG_OAID", AppConfig.randomString(12))
            }
            val mTimestampMillis = System.currentTimeMillis()

            val response: LJMusicListInfo = redditApi.getRingList(timestamp = mTimestampMillis)
            val songs = response.rings
            // Deleting and inserting in one transaction keeps the key row and the song rows in
            // step for anything watching the paging source.
            db.withTransaction {
                // clear the cached entries of this query
                if (loadType == LoadType.REFRESH) {
                    musicDao.deleteByParams("title",subreddit)
                    remoteKeyDao.deleteBySubreddit(subreddit)
                }
                remoteKeyDao.insert(
                    SubredditRemoteKey(
                        subreddit,
                        ""
                    )
                )
                // A null ring list adds no song rows, but the key row is still written.
                songs?.let { musicDao.insert(it) }
            }
            return MediatorResult.Success(endOfPaginationReached = !(songs == null || songs.isEmpty()))
        } catch (e: IOException) {
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }
    }
}
