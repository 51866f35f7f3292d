/*
 * Composes one row of the play strip inside a caller-supplied ConstraintLayout scope: a round
 * cover turned by the rotation animation, a scrolling title, the singer, a tappable play box, and
 * a settings button. Each pass that is not skipped resets the scope and declares all five children
 * again against fresh refs. Some constraint blocks are remembered on the refs they link to. Taps
 * go to musicPlayItemPointerInput and clicks to MusicPlayItemPlaySetting. A helpers hash taken
 * before the reset is compared at the end, and onHelpersChanged runs only if it moved.
 */
package com.garvovex.edit.music.widget

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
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

/**
 * A content function object: invoke takes the Composer and change bits from its caller. Of the
 * constructor values, rotation turns the cover, playIcon and paddingValues shape the play box, and
 * viewModel feeds its tap handler and ProgressView.
 */
@Suppress("ktlint")
internal class MusicPlayItemContent(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val item: MediaItemInfo,
    private val playSettingInvoke: () -> Unit,
    private val dirtyFlags: Int,
    private val rotation: Animatable<Float, AnimationVector1D>,
    private val viewModel: MainViewModel,
    private val playIcon: Drawable?,
    private val paddingValues: PaddingValues,
) : (Composer?, Int) -> Unit {

    /**
     * Only bits 0, 1 and 3 of p2 are tested, and they must equal 0b0010 for a skip; for example p2
     * = 2 gives (2 and 11) xor 2 = 0 and may skip, while p2 = 3 gives 1 and always recomposes.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if (!(((p2 and 0b1011) xor 0b0010) == 0 && p1!!.skipping)) {
            with(scope) {
                // Captured before reset() so the comparison at the end spans everything declared
                // in this pass.
                val id = helpersHashCode
                reset()
                // Destructuring order fixes which ref is which: the play box is constrained as
                // play, while the small settings button uses the ref named progress.
                val (image, title, speaker, progress, play) = createRefs()
                // Hardware bitmaps are disabled, Size.ORIGINAL loads the source at its own
                // dimensions instead of the 44dp slot, and one placeholder covers loading and
                // error; rotation.value is read inside graphicsLayer, so animating it updates the
                // layer rather than recomposing.
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(item.newPoster)
                        .allowHardware(false)
                        .crossfade(100)
                        .size(Size.ORIGINAL)
                        .build(),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .constrainAs(
                            ref = image,
                            constrainBlock = musicPlayItemImage(),
                        ).size(size = Dimens.Dp_44)
                        .clip(shape = CircleShape)
                        .graphicsLayer { rotationZ = rotation.value },
                    placeholder = painterResource(id = R.drawable.ic_campaign_place_holder),
                    error = painterResource(id = R.drawable.ic_campaign_place_holder),
                    contentScale = ContentScale.Crop,
                )
                // A null title shows as empty text; with maxLines = 1, basicMarquee scrolls any
                // text wider than the width its constraint allows.
                Text(
                    text = item.title ?: "",
                    modifier =
                    Modifier
                        .basicMarquee()
                        .constrainAs(
                            ref = title,
                            constrainBlock = musicPlayItemTitle(image, item, speaker, play),
                        ),
                    color = Color.White,
                    fontSize = Dimens.Sp_14,
                    maxLines = 1,
                )
                // This constraint block is remembered on title, image and play, so it is rebuilt
                // only when one of those refs changes.
                Text(
                    text = item.singer ?: "",
                    modifier =
                    Modifier.constrainAs(
                        ref = speaker,
                        constrainBlock = remember(title, image, play) { musicPlayItemSinger(title, image, play) },
                    ),
                    color = Color.White,
                    fontSize = Dimens.Sp_12,
                )
                // pointerInput is keyed on item and viewModel, so a new item or viewModel restarts
                // the tap detector.
                Box(
                    modifier =
                    Modifier
                        .size(size = Dimens.Dp_54)
                        .constrainAs(
                            ref = play,
                            constrainBlock = remember(speaker, progress) { musicPlayItemProgress(speaker, progress) },
                        ).pointerInput(key1 = item, key2 = viewModel) { musicPlayItemPointerInput(item, viewModel) },
                ) {
                    Image(
                        painter = rememberDrawablePainter(drawable = playIcon),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .padding(paddingValues = paddingValues)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                    )
                    // Box children draw in order, so this ring at fixed progress 1f lies beneath
                    // ProgressView, which is declared last.
                    CircularProgressIndicator(
                        progress = 1f,
                        modifier =
                        Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .padding(all = Dimens.Dp_16),
                        color = ThemeColors.C_99FFFFFF,
                        strokeWidth = Dimens.Dp_1_5,
                    )
                    ProgressView(viewModel = viewModel)
                }
                // Padding precedes size, so the 16dp end gap lies outside the 19dp button; the
                // click handler is remembered on playSettingInvoke and replaced only when that
                // callback changes.
                Box(
                    modifier =
                    Modifier
                        .padding(end = Dimens.Dp_16)
                        .size(size = Dimens.Dp_19)
                        .constrainAs(
                            ref = progress,
                            constrainBlock = MusicPlayItemConstrain,
                        ).clickable(
                            onClick = remember(playSettingInvoke) { MusicPlayItemPlaySetting(playSettingInvoke = playSettingInvoke) },
                        ),
                ) {
                    Image(
                        painter = rememberDrawablePainter(drawable = AppCompatResources.getDrawable(LocalContext.current, R.drawable.circle_create_edit)),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                    )
                }
                if (id != helpersHashCode) {
                    onHelpersChanged.invoke()
                }
            }
        } else {
            // The composer jumps past this group, leaving the children emitted earlier in place.
            p1!!.skipToGroupEnd()
        }
    }
}
