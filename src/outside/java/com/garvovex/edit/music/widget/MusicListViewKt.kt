package com.garvovex.edit.music.widget

import android.Manifest.permission
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.compose.LazyPagingItems
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.model.MainViewModel
import com.garvovex.edit.music.ui.theme.C_181818
import com.garvovex.edit.music.ui.theme.C_343434
import com.garvovex.edit.music.ui.theme.C_TRANSFORM
import com.garvovex.edit.music.ui.theme.dp_0
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.ui.theme.dp_1_5
import com.garvovex.edit.music.ui.theme.dp_20
import com.garvovex.edit.music.ui.theme.dp_21
import com.garvovex.edit.music.ui.theme.dp_22
import com.garvovex.edit.music.utils.AudioUtils2

/**
 * Chosen once, when this file's top-level values are first loaded. API 33 and later ask only for
 * READ_MEDIA_AUDIO, while older versions ask for both external storage permissions.
 */
val playerPerm = if (AudioUtils2.isApi33OrLater()) {
    arrayListOf(permission.READ_MEDIA_AUDIO)
} else {
    arrayListOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
}

@Composable
fun MusicListView(
    screenOrientation: Int = 0,
    data: LazyPagingItems<MediaItemInfo>,
    backgroundColor: Color = C_181818,
    viewModel: MainViewModel,
    shape: RoundedCornerShape = RoundedCornerShape(dp_0),
    onContent: (MediaItemInfo) -> Unit = {},
    onLongClick: (MediaItemInfo) -> Unit = {},
    playInvoke: (MediaItemInfo) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape
            ),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
        ) {
            musicListItems(
                audios = data,
                screenOrientation = screenOrientation,
                model = viewModel,
                onContent = onContent,
                onClick = playInvoke,
                onLongClick = onLongClick
            )
        }
    }
}


/**
 * info may be null and is passed to every callback unchanged, so handlers must accept null.
 */
@Composable
fun Music(
    index: Int = 0,
    info: MediaItemInfo?,
    viewModel: MainViewModel,
    isPlaying: Boolean = false,
    backgroundColor: Color = C_TRANSFORM,
    onContent: (MediaItemInfo?) -> Unit = {},
    onClick: (MediaItemInfo?) -> Unit = {},
    onLongClick: (MediaItemInfo?) -> Unit = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .combinedClickable(
                onClick = { onClick.invoke(info) },        // 单击
                onLongClick = { onLongClick.invoke(info) }
            )
    ) {
        MusicItemContent(
            scope = this,
            index = index,
            info = info,
            isPlaying = isPlaying,
            onContent = onContent,
            model = viewModel,
        )
    }
}

@Composable
fun MusicPlayItem(
    info: MediaItemInfo?,
    backgroundColor: Color = C_343434,
    viewModel: MainViewModel,
    onClick: () -> Unit = {},
) {
    // A null item draws nothing, not even the background row.
    info ?: return
    val isPlaying = viewModel.playStatus.value
    // The Animatable sits inside remember so the angle survives recomposition. Each restarted
    // effect works on the same instance instead of starting a new one at 0f.
    val degrees = remember { mutableStateOf(Animatable(0f)) }
    LaunchedEffect(isPlaying) {// restarts whenever the play status changes
        degrees.value.infiniteRotation(isPlaying, 15_000)
    }
    val currentRotation = degrees.value

    // The padding and the icon come from one playStatus read, so they always match each other.
    val (paddings, playIcon) = getPlayIcon(viewModel)
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        MusicPlayItemContent(
            scope = this,
            info = info,
            onClick = onClick,
            currentRotation = currentRotation,
            model = viewModel,
            painter = playIcon,
            paddings = paddings,
        )
    }
}

@Composable
fun ProgressView(model: MainViewModel) {
    ProgressIndicatorView(
        progress = model.playProgress.value.toFloat(),
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(dp_16),
        color = Color.White,
        strokeWidth = dp_1_5
    )
}


/**
 * Must be called from composition because it reads LocalContext.current. The drawable can be null
 * if the resource fails to load.
 */
@Composable
fun getPlayIcon(viewModel: MainViewModel): Pair<PaddingValues, Drawable?> {
    val paddings: PaddingValues
    val playIcon: Drawable?
    if (viewModel.playStatus.value) {
        paddings = PaddingValues(dp_21)
        playIcon = AppCompatResources.getDrawable(LocalContext.current, R.drawable.stop_icon)
    } else {
        // The start padding is 2dp larger than the end padding, so the play arrow sits 1dp right
        // of centre. The stop icon uses an even 21dp on every side.
        paddings = PaddingValues(start = dp_22, top = dp_21, end = dp_20, bottom = dp_21)
        playIcon = AppCompatResources.getDrawable(
            LocalContext.current,
            R.drawable.round_play_arrow_24_neo
        )
    }
    return Pair(paddings, playIcon)
}
