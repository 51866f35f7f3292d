/*
 * Draws one song row: the poster thumbnail, an overlay icon on the poster when this row's item is
 * the one the view model is playing, title and singer text tinted for that row, and, unless from
 * is 1, a download control. Reads of playMusicItem and of the item's startDownload and
 * downloadProgress states make this row recompose when they change. Placement comes from the
 * MusicConstrainLambda objects, which are given the refs created at the top. The click handler of
 * the download box is built from downloadFileInvoke and the item.
 */
package com.garvovex.edit.music.widget

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.model.MainViewModel
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.utils.MusicPaths
import java.io.File

/**
 * Content of a song row's ConstraintLayout; the layout resets the scope and
 * reports helper changes around this call.
 */
@Composable
internal fun ConstraintLayoutScope.MusicConstraintLayoutContent(
    item: MediaItemInfo?,
    isSingle: Boolean,
    viewModel: MainViewModel,
    from: Int,
    downloadFileInvoke: (MediaItemInfo?) -> Unit,
) {
    val (icon, title, singer, download, play) = createRefs()

    val requestBuilder = ImageRequest.Builder(
        LocalContext.current
    )
    requestBuilder.data(
        item?.newPoster
    )
    // Hardware bitmaps are off, and the poster is decoded at its original size rather than the
    // 44dp slot, then cropped to fit.
    requestBuilder.allowHardware(false)
    requestBuilder.crossfade(true)
    requestBuilder.size(Size.ORIGINAL)

    val image = requestBuilder.build()
    // Only a single-item view rebuilds the request on every recomposition
    val request = if (isSingle) image else remember(item?.newPoster) {
        image
    }
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier.constrainAs(icon, MusicConstrainLambda2()).size(Dimens.dp_44).clip(RoundedCornerShape(Dimens.dp_4)),
        placeholder = painterResource(id = R.drawable.ic_music_empty),
        error = painterResource(id = R.drawable.ic_music_empty),
        contentScale = ContentScale.Crop,
    )

    val musicId = viewModel.playMusicItem.value?.id
    // If nothing is playing and the item or its id is null, both sides are null and the row counts
    // as playing.
    val playing = musicId == item?.id
    if (playing) {
        // The second element of getPlayIcon's pair supplies the overlay; null means the row shows
        // no overlay.
        val painter = com.garvovex.edit.music.widget.getPlayIcon(viewModel).second as Drawable?
        if (painter != null) {
            val bitmapPainter = rememberDrawablePainter(painter)
            Image(
                painter = bitmapPainter,
                contentDescription = null,
                modifier = Modifier.constrainAs(play, remember(icon) { MusicConstrainLambda3(icon) }).size(Dimens.dp_18).clip(RoundedCornerShape(Dimens.dp_4)),
            )
        }
    }

    Text(
        text = item?.title ?: "",
        modifier = Modifier.constrainAs(title, MusicConstrainLambda4(icon, item, singer, download)),
        color = if (playing) ThemeColors.C_01EE9B else Color.White,
        fontSize = Dimens.sp_14,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    Text(
        text = item?.singer ?: "",
        modifier = Modifier.constrainAs(singer, remember(title, icon, download) { MusicConstrainLambda5(title, icon, download) }),
        color = if (viewModel.playMusicItem.value?.id == item?.id) ThemeColors.C_01EE9B else Color.White,
        fontSize = Dimens.sp_12
    )

    if (from != 1){
        val musicPath = MusicPaths.musicDirPath
        // Title "Rain" maps to Rain.aac in the music folder; a null item gives "null.aac".
        val file = File(musicPath, item?.title + ".aac")
        val downloadProgress = item?.downloadProgress?.value
        // 36dp minus 6dp on each side leaves 24dp for the content, and the click modifier, placed
        // after that padding, covers the same 24dp.
        val downloadModifier = Modifier.padding(end = Dimens.dp_8)
            .size(Dimens.dp_36)
            .padding(Dimens.dp_6)
            .constrainAs(download, MusicConstrainLambda6())
            .clickable(onClick = MusicConstrainLambda7(downloadFileInvoke, item))
        Box(
            modifier = downloadModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Progress rings show only while the file is missing and progress is not exactly 1.
            if (!(file.exists() || downloadProgress == 1f)){
                if (item?.startDownload?.value == true){
                    // A full translucent ring forms the track, and the white ring drawn over it
                    // shows progress, or 0 when progress is null.
                    CircularProgressIndicator(
                        progress = 1.0f,
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                        color = ThemeColors.C_99FFFFFF,
                        strokeWidth = Dimens.dp_1_5
                    )
                    CircularProgressIndicator(
                        progress = downloadProgress ?: 0f,
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                        color = Color.White,
                        strokeWidth = Dimens.dp_1_5
                    )
                }else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_paly_download),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().fillMaxHeight()
                    )
                }

            }else{
                // A finished download shows the same drawable as the idle state.
                Image(
                    painter = painterResource(id = R.drawable.ic_paly_download),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().fillMaxHeight()
                )
            }
        }
    }
}
