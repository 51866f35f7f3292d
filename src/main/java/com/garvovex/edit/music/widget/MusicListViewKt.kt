/*
 * Builds the Compose music list and the mini player bar. MusicListView puts a LazyColumn in a
 * full-size Column, and musicListItems fills it with one Music row per paged MediaItemInfo. A row
 * is highlighted when its id matches the view model's playMusicItem. MusicPlayItem reads
 * playStatus, restarts the cover rotation when that value flips, and gets the play or stop icon
 * and its padding from getPlayIcon. It then draws through MusicPlayItemContent, whose progress
 * ring comes from ProgressView reading playProgress.
 */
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.animation.core.AnimationVector1D
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.ui.theme.c_99FFFFFF
import com.garvovex.edit.music.ui.theme.dp_8
import com.garvovex.edit.music.ui.theme.dp_44
import com.garvovex.edit.music.ui.theme.sp_12
import com.garvovex.edit.music.ui.theme.sp_14
import androidx.compose.ui.unit.dp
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
 * Runtime permissions for the player. When AudioUtils2.isApi33OrLater() is true the list holds
 * only READ_MEDIA_AUDIO; otherwise it holds the write and read external storage pair. As a
 * top-level property it is set once, when this file's class is first used.
 */
val playerPerm = if (AudioUtils2.isApi33OrLater()) {
    arrayListOf(permission.READ_MEDIA_AUDIO)
} else {
    arrayListOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
}

/**
 * playInvoke becomes each row's onClick, so tapping a row goes to playInvoke, while the more icon
 * goes to onContent and a long press goes to onLongClick.
 */
@Composable
fun MusicListView(
    screenOrientation: Int = 0,
    data: LazyPagingItems<MediaItemInfo>,
    backgroundColor: Color = C_181818,
    viewModel: MainViewModel,
    shape: RoundedCornerShape = RoundedCornerShape(dp_0),
    onContent: (MediaItemInfo) -> Unit = MusicListViewEmptyClick1,
    onLongClick: (MediaItemInfo) -> Unit = MusicListViewEmptyClick2,
    playInvoke: (MediaItemInfo) -> Unit,
) {
    // The background is painted in the given shape; with the default zero-radius shape that is a
    // plain rectangle.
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
        // weight(1f) gives the list a bounded height equal to what the Column has left, so it
        // scrolls inside the screen.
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
 * One list row. A tap and a long press anywhere on the row go through combinedClickable, while the
 * more icon inside MusicItemContent has its own clickable. info is null while the paged item is
 * still a placeholder.
 */
@Composable
fun Music(
    index: Int = 0,
    info: MediaItemInfo?,
    viewModel: MainViewModel,
    isPlaying: Boolean = false,
    backgroundColor: Color = C_TRANSFORM,
    onContent: (MediaItemInfo?) -> Unit = MusicEmptyClick1,
    onClick: (MediaItemInfo?) -> Unit = MusicEmptyClick2,
    onLongClick: (MediaItemInfo?) -> Unit = MusicEmptyClick3,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .combinedClickable(
                onClick = MusicPlayClick(onClick, info),        // 单击
                onLongClick = MusicLongClick(onLongClick, info)
            )
    ) {
        // this is the ConstraintLayoutScope, passed so MusicItemContent can create refs and
        // constrain its children inside this layout.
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
    onClick: () -> Unit = MusicPlayAction,
) {
    // Nothing is drawn when there is no current item.
    info ?: return
    // Reading playStatus.value here subscribes this composable, so a change recomposes it and
    // relaunches the effect keyed on isPlaying.
    val isPlaying = viewModel.playStatus.value
    // remember keeps the same Animatable across recompositions, so each relaunch of the effect
    // works on the same angle instead of a fresh 0.
    val degrees = remember { mutableStateOf(Animatable(0f)) }
    LaunchedEffect(isPlaying) {// restarts whenever the play status changes
        // The effect's coroutine is cancelled when isPlaying changes or when the bar leaves
        // composition.
        musicListRotation(isPlaying, 15_000, degrees)
    }
    val currentRotation = degrees.value

    // Both values depend on playStatus, so they are recomputed on the same recomposition that
    // changes the icon.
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
    // progress is a lambda, so playProgress is read when the indicator draws. The same dp_16
    // padding and dp_1_5 stroke as the faint track in MusicPlayItemContent make the two rings
    // coincide.
    CircularProgressIndicator(
        progress = { model.playProgress.value },
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(dp_16),
        color = Color.White,
        strokeWidth = dp_1_5
    )
}


/**
 * Composable because it reads LocalContext. While playing it returns the stop drawable with an
 * even dp_21 padding. Otherwise it returns the play arrow with start dp_22 and end dp_20, which
 * shifts the arrow sideways inside the box. The Drawable is nullable and is handed on to
 * rememberDrawablePainter as it is.
 */
@Composable
fun getPlayIcon(viewModel: MainViewModel): Pair<PaddingValues, Drawable?> {
    val paddings: PaddingValues
    val playIcon: Drawable?
    if (viewModel.playStatus.value) {
        paddings = PaddingValues(dp_21)
        playIcon = AppCompatResources.getDrawable(LocalContext.current, R.drawable.stop_icon)
    } else {
        paddings = PaddingValues(start = dp_22, top = dp_21, end = dp_20, bottom = dp_21)
        playIcon = AppCompatResources.getDrawable(
            LocalContext.current,
            R.drawable.round_play_arrow_24_neo
        )
    }
    return Pair(paddings, playIcon)
}

/**
 * One Music row per paged item; the row of the item being played is marked.
 */
fun LazyListScope.musicListItems(
    audios: LazyPagingItems<MediaItemInfo>,
    screenOrientation: Int,
    model: MainViewModel,
    onContent: (MediaItemInfo) -> Unit,
    onClick: (MediaItemInfo) -> Unit,
    onLongClick: (MediaItemInfo) -> Unit,
) {
    // Reading audios[index] also tells Paging which position was accessed, which is what makes it
    // load further pages.
    items(audios.itemCount) { index ->
        val info = audios[index]
        // isPlaying needs a non-null id, so items whose ids are both null are never marked as
        // playing. The wrappers drop null items before the callbacks from MusicListView are
        // called.
        Music(
            index = index,
            info = info,
            viewModel = model,
            isPlaying = info?.id != null && info.id == model.playMusicItem.value?.id,
            onContent = { it?.let(onContent) },
            onClick = { it?.let(onClick) },
            onLongClick = { it?.let(onLongClick) },
        )
    }
}

// Row content: number, title over singer, and the "more" button that calls onContent.
@Composable
fun MusicItemContent(
    scope: ConstraintLayoutScope,
    index: Int,
    info: MediaItemInfo?,
    isPlaying: Boolean,
    onContent: (MediaItemInfo?) -> Unit,
    model: MainViewModel,
) = with(scope) {
    val (num, title, singer, more) = createRefs()
    // The highlight colour is used only for the row whose id matches playMusicItem; every other
    // row is white.
    val textColor = if (isPlaying) Color(0xFF34C3FF) else Color.White
    // index is 0-based, so the shown number is index + 1; for example, index 0 reads 1.
    Text(text = "${index + 1}", color = textColor, fontSize = sp_14,
        modifier = Modifier.constrainAs(num) {
            start.linkTo(parent.start, dp_16); top.linkTo(parent.top); bottom.linkTo(parent.bottom)
        })
    Text(text = info?.title ?: "", color = textColor, fontSize = sp_14, maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.constrainAs(title) {
            // Title and singer both stretch between the number and the more icon through
            // fillToConstraints; the title is cut to one line with an ellipsis.
            top.linkTo(parent.top, dp_8); start.linkTo(num.end, dp_16); end.linkTo(more.start)
            width = Dimension.fillToConstraints
        })
    Text(text = info?.singer ?: "", color = c_99FFFFFF, fontSize = sp_12, maxLines = 1,
        modifier = Modifier.constrainAs(singer) {
            // The singer sits 2dp under the title and is pinned 8dp above the bottom, so the row
            // height is the title plus the singer plus both margins.
            top.linkTo(title.bottom, 2.dp); bottom.linkTo(parent.bottom, dp_8); start.linkTo(title.start)
            end.linkTo(more.start); width = Dimension.fillToConstraints
        })
    // onContent receives info even when it is null; it is the wrapper from musicListItems that
    // ignores null.
    Image(painter = painterResource(id = R.drawable.ic_music_more), contentDescription = null,
        modifier = Modifier
            .constrainAs(more) {
                end.linkTo(parent.end, dp_16); top.linkTo(parent.top); bottom.linkTo(parent.bottom)
            }
            .size(dp_22)
            .clickable { onContent(info) })
}

// The mini player row: turning cover, title and singer, play/stop with its progress ring, and
// the button that calls onClick.
@Composable
fun MusicPlayItemContent(
    scope: ConstraintLayoutScope,
    info: MediaItemInfo,
    onClick: () -> Unit,
    currentRotation: Animatable<Float, AnimationVector1D>,
    model: MainViewModel,
    painter: Drawable?,
    paddings: PaddingValues,
) = with(scope) {
    // setting is linked by play's constraint before it is itself constrained; refs from createRefs
    // can be linked in any order.
    val (image, title, speaker, play, setting) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.ic_campaign_place_holder),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(image) {
                start.linkTo(parent.start, dp_16); top.linkTo(parent.top); bottom.linkTo(parent.bottom)
            }
            .size(dp_44)
            .clip(CircleShape)
            .graphicsLayer(MusicPlayRotationLayer(currentRotation)),
    )
    Text(text = info.title ?: "", color = Color.White, fontSize = sp_14, maxLines = 1,
        modifier = Modifier.constrainAs(title) {
            top.linkTo(image.top); start.linkTo(image.end, dp_8); end.linkTo(play.start)
            width = Dimension.fillToConstraints
        })
    Text(text = info.singer ?: "", color = Color.White, fontSize = sp_12,
        modifier = Modifier.constrainAs(speaker) {
            top.linkTo(title.bottom); start.linkTo(title.start); end.linkTo(play.start)
            width = Dimension.fillToConstraints
        })
    // The 54dp box stacks three layers in order: the play or stop icon, then the full faint track,
    // then ProgressView on top.
    Box(
        modifier = Modifier
            .size(54.dp)
            .constrainAs(play) {
                top.linkTo(parent.top); bottom.linkTo(parent.bottom); end.linkTo(setting.start)
            }
            // A tap pauses what plays and resumes what is paused.
            .clickable {
                // The icon does not read MusicPlayerManager; it changes only when
                // viewModel.playStatus changes.
                if (MusicPlayerManager.isPlaying()) MusicPlayerManager.pause() else MusicPlayerManager.resumePlayback()
            },
    ) {
        Image(
            painter = rememberDrawablePainter(drawable = painter),
            contentDescription = null,
            modifier = Modifier.padding(paddings).fillMaxWidth().fillMaxHeight(),
        )
        // A full faint ring as the track, the progress drawn on top of it.
        CircularProgressIndicator(
            progress = { 1f },
            modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(dp_16),
            color = c_99FFFFFF,
            strokeWidth = dp_1_5,
        )
        ProgressView(model = model)
    }
    // padding comes before size, so the icon area stays 19dp and the 16dp gap to the parent's end
    // lies outside it. clickable comes after size, so only that 19dp area takes taps.
    Box(
        modifier = Modifier
            .padding(end = dp_16)
            .size(19.dp)
            .constrainAs(setting) {
                top.linkTo(parent.top); bottom.linkTo(parent.bottom); end.linkTo(parent.end)
            }
            .clickable(onClick = onClick),
    ) {
        Image(
            painter = painterResource(id = R.drawable.circle_create_edit),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        )
    }
}
