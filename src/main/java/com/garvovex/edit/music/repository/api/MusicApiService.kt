/*
 * Retrofit endpoints for the music service: a config read at an absolute URL, which Retrofit uses
 * in place of the base URL, plus two queries that send the same seven parameters and return an
 * LJMusicListInfo or null.
 */
package com.garvovex.edit.music.repository.api

import com.garvovex.edit.music.bean.LJMusicListInfo
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface MusicApiService {

    companion object {
        const val NETWORK_PAGE_SIZE = 0
    }

    @GET("https://config.service.example/v1/lj/readConfig")
    suspend fun readConfig(
        @Query("versionName") versionName: String,
        @Query("channel") channel: String,
    ): ResponseBody

    /**
     * The resource query that follows adds "px" as a page number. Both queries pass the caller's
     * timestamp as "t".
     */
    @GET("/union/api/v1/q_cols")
    suspend fun queryCollections(
        @Query("cn") cn: String,
        @Query("an") an: String,
        @Query("pi") pi: String,
        @Query("v") v: String,
        @Query("btp") btp: String,
        @Query("id") id: String,
        @Query("t") ct: Long,
    ): LJMusicListInfo?

    @GET("/union/api/v1/q_colres")
    suspend fun queryCollectionResources(
        @Query("cn") cn: String,
        @Query("an") an: String,
        @Query("pi") pi: String,
        @Query("v") v: String,
        @Query("btp") btp: String,
        @Query("id") id: String,
        @Query("px") currentPage: Int,
        @Query("t") ct: Long,
    ): LJMusicListInfo?
}
