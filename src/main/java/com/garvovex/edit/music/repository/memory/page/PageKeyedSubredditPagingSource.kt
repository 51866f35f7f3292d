/*
 * Pages music items forward through two endpoints: the null or 0 key reads every collection under
 * defaultId through queryCollections, and each later key n reads page n of pageId through
 * queryCollectionResources. Collections with no rings add nothing, paging stops at the first empty
 * page, and IO, HTTP or illegal-state failures become LoadResult.Error.
 */
package com.garvovex.edit.music.repository.memory.page

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.repository.api.MusicApiService
import network.MusicApiFetcher
import java.io.IOException
import retrofit2.HttpException

/**
 * Loads the first page from the default collection and the later pages from the collection [pageId].
 */
class PageKeyedSubredditPagingSource(
    private val pageId: String,
    private val defaultId: String,
    private val redditApi: MusicApiService
) : PagingSource<Int, MediaItemInfo>() {

    /**
     * Returning null makes every refresh restart from the null key, which is page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, MediaItemInfo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaItemInfo> {
        return try {
            val currentPage = params.key ?: 0
            val dataSource = ArrayList<MediaItemInfo>()
            val time = System.currentTimeMillis()
            if(currentPage == 0){
                val list = MusicApiFetcher.queryCollections(redditApi, defaultId, time).res?.cols ?: ArrayList()
                list.forEach {
                    if(!it.rings.isNullOrEmpty()){
                        dataSource.addAll(it.rings!!)
                    }
                }
            }else{
                dataSource.addAll(MusicApiFetcher.queryCollectionResources(redditApi, pageId, currentPage, time).rings ?: ArrayList())
            }
            // Example: page 0 with items gives nextKey 1, and page 3 with nothing gives null and
            // ends paging; prevKey stays null, so paging only moves forward.
            val nextPageNumber = if (dataSource.isNotEmpty()) currentPage + 1 else null
            LoadResult.Page(
                data = dataSource,
                prevKey = null,
                nextKey = nextPageNumber
            )
        } catch (e: IOException) {
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        } catch (e: IllegalStateException) {
            Log.getStackTraceString(e)
            return LoadResult.Error(e)
        }
    }
}
