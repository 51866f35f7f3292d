package com.garvovex.edit.music.repository.memory.item;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.kotlin.s_2;

import com.garvovex.edit.music.repository.api.MusicApiService;
import com.garvovex.edit.music.repository.api.PostRepository;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements PostRepository with Paging3 together,
 * @see PostRepository
 */
public final class InMemoryByItemRepository implements PostRepository {
    public final MusicApiService MusicApi;

    public InMemoryByItemRepository(MusicApiService redditApi) {
        super();
        s_2.G(redditApi, "redditApi");
        this.MusicApi = redditApi;
    }

    @Override
    public Flow getMusicFlow(String s) {
        // Pages load straight from the API with no database, 20 per page. Each call builds a new
        // Pager, so two calls give two independent streams.
        return new Pager<>(
                new PagingConfig(20, 0, false, 0, 0, 0, 58, null),
                null,
                new InMemoryByItemRepository$getMusicList$1(this, s),
                2,
                null
        ).getFlow();
    }

    @Override
    public Object getConfig() {
        // This source has no config and returns null.
        return null;
    }

}
