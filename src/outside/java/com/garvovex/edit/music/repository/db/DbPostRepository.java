/*
 * Pages music results through a database-backed Pager whose RemoteMediator receives the keyword,
 * while the paging source factory is built from the repository alone. getDb and getRedditApi
 * return the two constructor values, and getConfig yields null.
 */
package com.garvovex.edit.music.repository.db;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.kotlin.s_2;

import com.garvovex.edit.music.base.AppDataBase;
import com.garvovex.edit.music.repository.api.MusicApiService;
import com.garvovex.edit.music.repository.api.PostRepository;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * RemoteMediator implementation of the [PostRepository].
 * To sync data from network and Database.
 * @param db The Database.
 * @param redditApi The RESTFul API.
 */
public final class DbPostRepository implements PostRepository {


    public final AppDataBase database;
    public final MusicApiService MusicApi;

    public DbPostRepository(AppDataBase db, MusicApiService redditApi) {
        s_2.G(db, "db");
        s_2.G(redditApi, "redditApi");
        this.database = db;
        this.MusicApi = redditApi;
    }

    @Override
    public Flow getMusicFlow(String keyword) {
        // Page size 20 and no initial key; in Paging 3 the mediator is asked to load on refresh
        // and when paging reaches the end of stored data, and each new source comes from the
        // DbRedditPostRepository$getMusicList$1 factory.
        Pager pager = new Pager<>(
                new PagingConfig(20, 0, false, 0, 0, 0, 62, null),
                null,
                new PageKeyedRemoteMediator(this.database, this.MusicApi, keyword),
                new DbRedditPostRepository$getMusicList$1(this),
                2,
                null
        );
        return pager.getFlow();
    }

    @Override
    public Object getConfig() {
        return null;
    }

    @NotNull
    public final AppDataBase getDb() {
        return this.database;
    }

    @NotNull
    public final MusicApiService getRedditApi() {
        return this.MusicApi;
    }

}
