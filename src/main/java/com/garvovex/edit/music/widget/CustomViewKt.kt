/*
 * Compose building blocks for the music screens: an animated on/off switch, text cards, a list row
 * with a swappable action icon, a bordered player card that hosts caller-supplied controls, a
 * small value card, and a four-column grid of voice items. State is owned by callers and passed
 * down. The grid hands the same select and playState objects to every cell, so changing either one
 * updates the ring and play icon in each cell. Click handling is delegated to helpers such as
 * SwitchToggle, WhineItemClick and ListItemMoreClick, which receive the callbacks and the clicked
 * value.
 */
package com.garvovex.edit.music.widget

import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.ui.theme.C_01EE9B
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.dp_2
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.manager.WhineManager

/**
 * Pill-shaped switch whose thumb slides as progress animates between 0 and 1 over 300 ms. With the
 * defaults the thumb is 2 * 12 = 24 dp and travels (48 - 24) * progress dp, so it sits at 0 dp
 * when off, 12 dp halfway through the animation, and 24 dp when on.
 */
@Composable
fun CustomSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 48.dp,
    height: Dp = 28.dp,
    padding: Dp = 12.dp,
    checkedColor: Color = Color(0xFF4CAF50),
    uncheckedColor: Color = Color(0xFFBDBDBD)
) {
    // 动画进度
    val progress by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = tween(300)
    )

    // clip comes before clickable and background, so both the ripple and the track colour follow
    // the 50 percent rounded outline. The trailing padding insets the thumb from the track edge.
    Box(
        modifier = modifier
            .size(width, height)
            .clip(RoundedCornerShape(50))
            .clickable(onClick = SwitchToggle(onCheckedChange, checked))
            .background(if (checked) checkedColor else uncheckedColor)
            .padding(Dimens.dp_2)
    ) {
        // 滑块
        Box(
            modifier = Modifier
                .size(2 * padding)
                .offset { IntOffset(((width - 2 * padding) * progress).roundToPx(), 0) }
                .shadow(elevation = Dimens.dp_2, shape = CircleShape)
                .background(Color.White, CircleShape)
        )
    }
}

/**
 * Rounded dark card showing a white title over a green description. The side parameters only add
 * space around the card.
 */
@Composable
fun MusicDataView(
    start: Dp = 0.dp,
    top: Dp = 8.dp,
    end: Dp = 0.dp,
    bottom: Dp = 8.dp,
    titleText: String,
    descText: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ){
        // Padding is applied before background, so it acts as an outer margin and leaves the
        // card's colour inside it.
        ConstraintLayout(
            modifier = Modifier
                .padding(start,top,end,bottom)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ThemeColors.c_2B2B2B,RoundedCornerShape(Dimens.dp_15))
        ) {
            Column {
                Text(text = titleText, color = Color.White)
                Text(text = descText, color = ThemeColors.c_01EE9B)
            }
        }
    }
}

/**
 * Row with a placeholder thumbnail, title and description, plus one action icon at the trailing
 * end. Taps and long presses anywhere on the row go to detectMusicListItemTaps, while the icon has
 * its own click handler.
 */
@Composable
fun MusicListItemView(
    titleText: String?,
    descText: String?,
    checked: Boolean = true,
    iconRes: Int = R.drawable.ic_arrow_black,
    fromUserState: MutableState<Boolean> = mutableStateOf(false),
    playState: MutableState<Boolean> = mutableStateOf(false),
    onItemClick: () -> Unit = {},
    onItemLongClick: () -> Unit = {},
    onActionClick: () -> Unit = {}
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.c_2B2B2B,RoundedCornerShape(Dimens.dp_8))
            // 处理点击事件
            .pointerInput(onItemClick, onItemLongClick) {
                // Keyed on the callbacks, the block restarts when they change.
                detectMusicListItemTaps(longClick = onItemLongClick, itemClick = onItemClick)
            }
    ){
        // Four references: thumbnail frame, title, description and the trailing action container.
        // Title and description are placed relative to each other and to the frame and action.
        val (frame, title, desc, setting) = createRefs()
        // Fixed square frame with a darker rounded background. The placeholder image is positioned
        // inside it by its own constraints.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(frame, ListItemFrameConstraints)
                .size(Dimens.dp_48)
                .background(ThemeColors.c_181818, RoundedCornerShape(Dimens.dp_8))
        ) {
            val (icon) = createRefs()
            Image(painter = painterResource(id = R.drawable.ic_music_place_holder), contentDescription = null,
                modifier = Modifier.constrainAs(icon, ListItemIconConstraints))
        }
        // A null title shows as blank. The title is cut to one line with an ellipsis, while the
        // description is limited to one line with no ellipsis.
        Text(text = titleText.orEmpty(), color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(title, ListItemTitleConstraints(desc, frame, setting)))
        Text(text = descText.orEmpty(), color = ThemeColors.c_01EE9B, maxLines = 1,
            modifier = Modifier.constrainAs(desc, ListItemDescConstraints(title, setting)))
        // Three cases decide the icon. When fromUserState is false it shows iconRes, which
        // defaults to the black arrow. When it is true, checked shows the selected icon and
        // unchecked shows the empty one.
        ConstraintLayout(modifier = Modifier.constrainAs(setting, ListItemSettingConstraints)) {
            val (more) = createRefs()
            // In edit mode the button shows whether the row is selected
            val icon = if (!fromUserState.value) iconRes
                else if (checked) R.drawable.ic_select_24 else R.drawable.ic_select_unselected_24
            // The content description stays the "more" string in both modes. Clicks here go
            // through ListItemMoreClick(onActionClick) rather than the row's tap handler.
            Image(painter = painterResource(id = icon), contentDescription = stringResource(R.string.music_more),
                modifier = Modifier
                    .constrainAs(more, ListItemMoreIconConstraints)
                    .size(Dimens.dp_24)
                    .clickable(onClick = ListItemMoreClick(onActionClick)))
        }
    }
}

/**
 * Card with a green rounded border that stacks the title, the description and the caller's
 * controls. Only title, desc and controlContent reach the layout.
 */
@Composable
fun MusicPlayerView(
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp,
    title: String = "",
    color: Long,
    desc: String?,
    onClick: (Long) -> Unit = {},
    seekBar: (Long) -> Unit,
    controlContent: @Composable ColumnScope.() -> Unit,
    audioVisualize: (Long) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(start,top,end,bottom)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(BorderStroke(Dimens.dp_1, ThemeColors.c_01EE9B), RoundedCornerShape(Dimens.dp_20))
    ){
        // The 6/8 dp padding sits inside the border and outside the filled background, leaving a
        // visible gap between the outline and the dark panel.
        ConstraintLayout(
            modifier = Modifier
                .padding(Dimens.dp_6, Dimens.dp_8, Dimens.dp_6, Dimens.dp_8)
                .background(ThemeColors.c_2B2B2B, RoundedCornerShape(Dimens.dp_20))
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Column {
                Text(text = title, color = Color.White)
                Text(text = desc.orEmpty(), color = ThemeColors.c_01EE9B)
                // Runs in ColumnScope, so whatever the caller emits is stacked below the two text
                // lines.
                controlContent()
            }
        }
    }
}

/**
 * Fixed-width rounded card showing a white title with a number under it in the given colour.
 */
@Composable
fun setFadeInView(
    titleStr: String,
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp,
    color: Color,
    messageValues: (Long) -> Unit,
){
    // remember keeps this state across recompositions. With its initial 0L the second line reads
    // 0.
    val s by remember { mutableStateOf(0L) }
    ConstraintLayout(
        modifier = Modifier
            .padding(start,top,end,bottom)
            .width(Dimens.dp_154)
            .wrapContentHeight()
            .background(ThemeColors.c_2B2B2B,RoundedCornerShape(Dimens.dp_12))
    ){
        Column {
            Text(text = titleStr, color = Color.White)
            Text(text = s.toString(), color = color)
        }
    }
}
/**
 * One voice: a square icon, its title under it, and a ring plus a play/pause button over the icon
 * when the item is selected.
 */
@Composable
fun whineItem(
    music: MusicTools,
    listener: (MusicTools) -> Unit,
    select: State<MusicTools?>,
    playState: State<Boolean>,
    color: Color,
    textSize: TextUnit,
    textPaddingTop: Dp,
    iconWidthPercent: Float
){
    // The whole cell is clickable. WhineItemClick receives the listener and this item.
    ConstraintLayout(
        modifier = Modifier.clickable(onClick = WhineItemClick(listener, music))
    ){
        val (iconCenter, textRef, indicatorRef, playRef) = createRefs()
        // A null icon falls back to icon_vc_none. The icon's width comes from iconWidthPercent
        // through WhineIconConstraint.
        Image(
            painter = painterResource(music.icon ?: R.drawable.icon_vc_none),
            contentDescription = null,
            modifier = Modifier.constrainAs(iconCenter, WhineIconConstraint(iconWidthPercent)),
        )
        // Selection is tested with ==, so MusicTools equality decides which cell is highlighted. A
        // null selection matches no cell.
        if (select.value == music) {
            // A fixed progress of 1f draws a full, static ring rather than a spinning indicator.
            CircularProgressIndicator(
                progress = 1f,
                modifier = Modifier.constrainAs(indicatorRef, WhineTextConstraint(iconCenter, iconWidthPercent)),
                color = C_01EE9B,
                strokeWidth = dp_2,
            )
            // A new drawable is fetched on each recomposition and wrapped by
            // rememberDrawablePainter. playState chooses between the pause and play images.
            Image(
                painter = rememberDrawablePainter(if (playState.value) {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_pause)
                } else {
                    AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_play_opt)
                }),
                contentDescription = null,
                modifier = Modifier.constrainAs(playRef) {
                    // Linking all four sides to the icon centres the button over it.
                    start.linkTo(iconCenter.start)
                    end.linkTo(iconCenter.end)
                    top.linkTo(iconCenter.top)
                    bottom.linkTo(iconCenter.bottom)
                    // This is 30% of the parent, not of the icon.
                    width = Dimension.percent(0.3f)
                    // The 1:1 ratio makes the height follow the percent width, which keeps the
                    // button square.
                    height = Dimension.ratio("1:1")
                },
            )
        }
        // Title under the icon. A null title shows as blank.
        Text(
            text = music.title ?: "",
            modifier = Modifier
                .padding(top = textPaddingTop)
                .constrainAs(textRef) {
                    // Start and end are linked to the cell, not the icon, so the title is centred
                    // across the cell width. textPaddingTop adds the gap below the icon.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(iconCenter.bottom)
                },
            color = color,
            fontSize = textSize,
        )
    }
}

/**
 * Grid of every entry in WhineManager.tools, four per row. All cells share the same listener,
 * select and playState. With the default values the padding is Dimens.dp_8 at start and end,
 * Dimens.dp_24 at the top, and none at the bottom.
 */
@Composable
fun onWhineData(
    listener: (MusicTools) -> Unit,
    select: State<MusicTools?>,
    playState: State<Boolean>,
    color: Color = Color.White,
    spacing: Dp = Dimens.dp_12,
    values: PaddingValues = PaddingValues(Dimens.dp_8,Dimens.dp_24,Dimens.dp_8),
    textSize: TextUnit = Dimens.sp_12,
    cornerRadius: Dp = Dimens.dp_12,
    alpha: Float = 0.7f
){
    // Remembered so the scroll position survives recomposition.
    val state = rememberLazyGridState()
    // One spacing value is used for both the gaps between rows and the gaps between columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        state = state,
        contentPadding = values,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        content = {
            items(WhineManager.tools.toList()) { music ->
                // cornerRadius is the title's top padding and alpha the icon's share of the cell width
                whineItem(music, listener, select, playState, color, textSize, cornerRadius, alpha)
            }
        }
    )
}
