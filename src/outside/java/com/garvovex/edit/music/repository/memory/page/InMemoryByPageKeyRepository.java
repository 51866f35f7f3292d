/*
 * Pages music results for a keyword from an in-memory Pager and also supplies a config flow, and
 * moves both to Dispatchers.IO with flowOn. flowOn changes only the upstream context, so
 * collectors still receive values on their own dispatcher.
 */
package com.garvovex.edit.music.repository.memory.page;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.kotlin.s_2;

import com.garvovex.edit.music.repository.api.MusicApiService;
import com.garvovex.edit.music.repository.api.PostRepository;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.g2;

/**
 * Implements PostRepository with Paging3 together,
 * @see PostRepository
 */
public final class InMemoryByPageKeyRepository implements PostRepository {
    public final MusicApiService MusicApi;

    public InMemoryByPageKeyRepository(MusicApiService redditApi) {
        super();
        s_2.G(redditApi, "redditApi");
        this.MusicApi = redditApi;
    }

    @Override
    public Flow getMusicFlow(String keyword) {
        // Page size 20 and no initial key; each new source comes from a factory holding the
        // keyword, an empty string and this repository.
        return FlowKt
                .flowOn(
                    new Pager<>(
                        new PagingConfig(20, 0, false, 0, 0, 0, 62, null),
                        null,
                        new InMemoryByPageKeyRepository$getMusicList$1(keyword, "", this),
                        2,
                        null
        ).getFlow(), Dispatchers.getIO());
    }

    @Override
    public Object getConfig() {
        // The config flow is the g2 built around InMemoryByPageKeyRepository$getConfig$2, which is
        // created with this repository and null.
        return FlowKt
                .flowOn(
                new g2(
                        new InMemoryByPageKeyRepository$getConfig$2(this, null)), Dispatchers.getIO());
    }

}
