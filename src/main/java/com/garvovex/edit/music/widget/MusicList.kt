package com.garvovex.edit.music.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.paging.compose.LazyPagingItems
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.model.MainViewModel
import com.garvovex.edit.music.ui.theme.C_181818
import com.garvovex.edit.music.ui.theme.c_01EE9B
import com.garvovex.edit.music.ui.theme.c_9D9B9B
import com.garvovex.edit.music.ui.theme.dp_12
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.ui.theme.dp_24
import com.garvovex.edit.music.ui.theme.sp_12
import com.garvovex.edit.music.ui.theme.sp_14

/**
 * The paged music list: a tap plays the item, the more icon opens its ringtone sheet, a long press
 * asks to delete it. Items not loaded yet are null and are handed on as such; rows near the end
 * make the list load the next page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MusicList(
    screenOrientation: Int = 0,
    data: LazyPagingItems<MediaItemInfo>,
    viewModel: MainViewModel,
    onClick: (MediaItemInfo?) -> Unit = {},
    useMore: (MediaItemInfo?) -> Unit = {},
    deleteMusic: (MediaItemInfo?) -> Unit = {},
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(C_181818)
    ) {
        items(data.itemCount) { index ->
            val info = data[index]
            // The playing item's title is highlighted
            val playing = info != null && viewModel.playMusicItem.value?.id == info.id
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(
                        onClick = { onClick(info) },
                        onLongClick = { deleteMusic(info) }
                    )
                    .padding(horizontal = dp_16, vertical = dp_12),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = info?.title.orEmpty(),
                        color = if (playing) c_01EE9B else Color.White,
                        fontSize = sp_14,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(text = info?.singer.orEmpty(), color = c_9D9B9B, fontSize = sp_12, maxLines = 1)
                    // A running download shows its progress under the title
                    if (info != null && info.startDownload.value && info.downloadProgress.value < 0f) {
                        // The length is unknown, so the bar runs without a value
                        LinearProgressIndicator(color = c_01EE9B, modifier = Modifier.fillMaxWidth())
                    } else if (info != null && info.startDownload.value && info.downloadProgress.value < 1f) {
                        LinearProgressIndicator(
                            progress = info.downloadProgress.value,
                            color = c_01EE9B,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
                Image(
                    painter = painterResource(id = R.drawable.icon_music_more),
                    contentDescription = stringResource(R.string.music_more),
                    modifier = Modifier
                        .size(dp_24)
                        .clickable { useMore(info) }
                )
            }
        }
    }
}
