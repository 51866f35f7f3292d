/*
 * Serves music search results as an in-memory Paging Flow with no database behind it, and its
 * getConfig yields null.
 */
package com.garvovex.edit.music.repository.memory.item;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(redditApi, "redditApi");
        this.MusicApi = redditApi;
    }

    @Override
    public Flow getMusicFlow(String s) {
        // Page size 20, prefetch 20 items from either edge, no placeholders and no initial key; a
        // new InMemoryByItemRepositoryGetMusicList1 holding this repository and the keyword is the
        // source factory Pager calls for each new source.
        return new Pager<>(
                new PagingConfig(20, 20, false),
                null,
                new InMemoryByItemRepositoryGetMusicList1(this, s)
        ).getFlow();
    }

    @Override
    public Object getConfig() {
        return null;
    }

}
