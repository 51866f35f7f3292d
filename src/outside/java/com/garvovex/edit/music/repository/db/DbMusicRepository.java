/*
 * Wraps the database and RedditApi to build a paging Pager whose remote mediator fills the
 * database for one category, and returns the result as a flow; getConfig returns null.
 */
package com.garvovex.edit.music.repository.db;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import com.garvovex.edit.music.base.AppDataBase;
import com.garvovex.edit.music.repository.api.RedditApi;
import com.garvovex.edit.music.repository.api.PostRepository;

import kotlin.io.b;

import kotlinx.coroutines.flow.h_2;

public final class DbMusicRepository implements PostRepository {
    public final AppDataBase db;
    public final RedditApi redditApi;

    public DbMusicRepository(AppDataBase db, RedditApi redditApi) {
        b.u(db, "db");
        b.u(redditApi, "redditApi");
        this.db=db;
        this.redditApi=redditApi;
    }

    @Override
    public final Object getConfig() {
        return null;
    }

    @Override
    public final h_2 getMusicList(String category, String keyword) {
        // A new Pager with a page size of 20 is built on each call, and only category reaches the
        // mediator, not keyword.
        return new Pager(new PagingConfig(20, 0, false, 0, 0, 0, 62, null), null, new PageKeyedRemoteMediator(this.db, this.redditApi, category), new DbRedditPostRepository$getMusicList$1(this), 2, null).getFlow();
    }

    public final AppDataBase getDb() {
        return this.db;
    }

    public final RedditApi getRedditApi() {
        return this.redditApi;
    }
}
