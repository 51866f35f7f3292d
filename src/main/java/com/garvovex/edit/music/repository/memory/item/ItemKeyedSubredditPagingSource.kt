package com.garvovex.edit.music.repository.memory.item

import android.text.TextUtils
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.repository.api.MusicApiService
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.PrefsStore
import network.MusicApiFetcher
import java.io.IOException
import retrofit2.HttpException

/**
 * Loads the music items of all collections as a single page.
 */
class ItemKeyedSubredditPagingSource(
    private val redditApi: MusicApiService,
    id: String,
) : PagingSource<Int, MediaItemInfo>() {

    override fun getRefreshKey(state: PagingState<Int, MediaItemInfo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaItemInfo> {
        return try {
            // Store a random device id if none is saved yet
            val value = PrefsStore.getValue("", "UMENG_OAID")
            // A missing or non-string value also counts as empty here, so a new 12-character
            // random value is stored.
            if(TextUtils.isEmpty(value as? String)){
                PrefsStore.putValue("UMENG_OAID", AppConfig.randomString(12))
            }
            // A null key marks the first load. The key is not sent with the query below.
            val currentPage = params.key ?: 0
            val time = System.currentTimeMillis()
            val oneCollections = MusicApiFetcher.queryCollections(redditApi, null, time).res
            val cols = oneCollections?.cols ?: ArrayList()
            val datas = ArrayList<MediaItemInfo>()
            cols.forEach {
                if(!it.rings.isNullOrEmpty()){
                    datas.addAll(it.rings!!)
                }
            }

            // Every load sends the same collection query, so all items come back as one page and
            // paging ends here.
            val nextPageNumber: Int? = null
            LoadResult.Page(datas, prevKey = null, nextKey = nextPageNumber)
        } catch (e: IOException) {
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        } catch (e: IllegalStateException) {
            return LoadResult.Error(e)
        }
    }
}
