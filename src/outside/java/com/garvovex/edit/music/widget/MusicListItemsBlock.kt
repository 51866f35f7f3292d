package com.garvovex.edit.music.widget

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.model.MainViewModel

internal class MusicListItemsBlock(
    private val data: LazyPagingItems<MediaItemInfo>,
    private val from: Int,
    private val viewModel: MainViewModel,
    private val downloadFileInvoke: (MediaItemInfo) -> Unit,
    private val playInvoke: (MediaItemInfo) -> Unit,
    private val longInvoke: (MediaItemInfo) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {

        // Rows are read through data[index], which counts as item access, so
        // rendering these rows asks Paging for more pages as needed.
        scope.items(
            count = data.itemCount,
            key = { index -> MusicListViewKeyFunction.invoke(data.peek(index)) }
        ) { index ->
            Music(
                from,
                data[index],
                viewModel,
                downloadFileInvoke = downloadFileInvoke,
                playInvoke = playInvoke,
                longInvoke = longInvoke
            )
        }
        // Footer shown once the last page has been loaded
        if (data.loadState.append is LoadState.NotLoading && data.loadState.append.endOfPaginationReached) {
            // A loading or failed append shows no footer, so it appears at most once, after the
            // final page.
            scope.item(content = MusicListSingletons.lambda1)
        }

    }

}
