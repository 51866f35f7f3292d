/*
 * Serves the bundled MIDI files to a paging list as a single page, with an extra practice entry
 * placed ahead of them.
 */
package com.garvovex.edit.music.model

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garvovex.edit.music.musicbook.FileUri
import com.garvovex.edit.music.utils.MusicFileUtils
import kotlinx.coroutines.flow.Flow

class MusicScoreViewModel : ViewModel() {
    // Each access builds a new pager over the bundled MIDI files
    val data: Flow<PagingData<FileUri>>
        get() = Pager(PagingConfig(pageSize = 20), pagingSourceFactory = {
            object : PagingSource<Int, FileUri>() {
                override fun getRefreshKey(state: PagingState<Int, FileUri>): Int? {
                    // With no refresh key, a refresh reloads from the initial key rather than near
                    // the last viewed item.
                    return null
                }

                /**
                 * The requested key and load size are ignored, so the whole list comes back at
                 * once, and the null previous and next keys end paging there.
                 */
                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FileUri> {
                    // The first entry is the practice mode without a score
                    return LoadResult.Page(MusicFileUtils.getAssetMidiFiles().apply {
                        this.add(0, FileUri(null, "无乐谱，纯练习模式"))
                    }, null, null)
                }
            }
        }).flow
}
