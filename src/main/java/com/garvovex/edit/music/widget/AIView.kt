/*
 * Builds a Compose voice panel with a bordered text editor and a character counter, two chip rows
 * for language and style, and two sliders for volume and speed. AIView puts the other pieces
 * together. It passes the caller's message, volume and speed states down, so edits write straight
 * back into them. The language and style lists and their selections come from AIVoiceManager.
 * styleView places a title beside a LazyRow that styleItems fills with one chip per
 * BaseLanguageInfo, and setSeekBar wraps a Slider between two icons. Chip taps and slider moves
 * change MutableState values, and the recomposition that follows redraws the outlines and thumb
 * positions.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.manager.AIVoiceManager
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

/**
 * Text editor plus language, style, volume and speed controls. The caller owns the message, volume
 * and speed states; language and style choices live in AIVoiceManager.
 */
@Composable
fun AIView(
    textSize: TextUnit,
    minHeight: Dp = Dimens.dp_200,
    padding: PaddingValues = PaddingValues(start = Dimens.dp_16, end = Dimens.dp_16),
    languagePadding: PaddingValues = PaddingValues(start = Dimens.dp_16, top = Dimens.dp_29, end = Dimens.dp_16),
    stylePadding: PaddingValues = PaddingValues(start = Dimens.dp_16, top = Dimens.dp_29, end = Dimens.dp_16),
    message: MutableState<String>,
    volume: MutableState<Float>,
    speed: MutableState<Float>,
    extInvoke: () -> Unit) {
    // The outer column spans the full width on the dark background and stacks the editor box above
    // the chip rows and the sliders.
    Column(
        modifier = Modifier
            .background(color = ThemeColors.c_181818)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before background and border in the chain, so the rounded fill and the
        // thin green outline are drawn inside the side padding, not under it.
        Column(
            modifier = Modifier
                .padding(padding)
                .background(
                    color = ThemeColors.c_2B2B2B, shape = RoundedCornerShape(Dimens.dp_12)
                )
                .border(
                    border = BorderStroke(Dimens.dp_0_5, ThemeColors.c_01EE9B),
                    shape = RoundedCornerShape(Dimens.dp_12)
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The hint is read through the application object from Utils, and getString runs again
            // on every recomposition of this column.
            val hit = Utils.getApp().getString(R.string.music_vocal_content)
            val focusManager = LocalFocusManager.current
            // remember keeps a single FocusRequester across recompositions, so the editor keeps
            // the same focus target.
            val focusRequester = remember { FocusRequester() }
            // The editor shows message.value and sends edits through AIViewMessageSetter(message).
            // The maxLength of 500 is the same limit the counter below shows. Int.MAX_VALUE lines
            // with singleLine false let text wrap inside the height given by minHeight.
            CustomEdiText(
                value = message.value,
                backgroundColor = ThemeColors.c_TRANSFORM,
                hint = hit,
                hintSize = textSize,
                maxLength = 500,
                height = minHeight,
                maxLines = Int.MAX_VALUE,
                singleLine = false,
                borderWidth = Dimens.dp_0,
                cornerRadius = Dimens.dp_0,
                alignment = Alignment.TopStart,
                padding = PaddingValues(
                    Dimens.dp_6
                ),
                onValueChange = AIViewMessageSetter(message),
                requester = focusRequester
            )
            // The counter reads the live length, so 37 typed characters show as "37/500".
            // align(Alignment.End) pushes it to the right edge of the bordered box.
            Text(
                text = "${message.value.length}/500",
                Modifier
                    .padding(end = Dimens.dp_14, bottom = Dimens.dp_6)
                    .align(Alignment.End), Color.White)
            // Release the keyboard while the floating editor is shown
            if (AIVoiceManager.showFloatEditState.value) {
                // This runs during composition, not in a callback. So each recomposition while the
                // flag is true clears focus again, and force = true drops focus even if the
                // focused element would otherwise keep it.
                focusManager.clearFocus(true)
            }
        }
        
        val language = Utils.getApp().getString(R.string.music_voice_language)
        // No clickItem is passed, so a tap on a language chip falls through to the default
        // StyleItemSelect path, which uses selectLanguage as the selection state.
        styleView(language, AIVoiceManager.languageInfo.value, AIVoiceManager.selectLanguage, Dimens.sp_14, languagePadding)
        val style = Utils.getApp().getString(R.string.music_voice_style)
        // The style row works the same way, with styleInfo as its list and selectStyle as the
        // state a tap updates.
        styleView(style, AIVoiceManager.styleInfo.value, AIVoiceManager.selectStyle, Dimens.sp_14, stylePadding)
        // A Divider coloured with ThemeColors.c_TRANSFORM acts as a 20dp vertical gap before each
        // slider.
        Divider(modifier = Modifier.height(Dimens.dp_20), color = ThemeColors.c_TRANSFORM)
        // The volume slider spans 90 to 240. Moving the thumb writes the new value straight into
        // the caller's volume state.
        setSeekBar(
            Utils.getApp().getString(R.string.music_voice_volume_title), R.mipmap.music_voice_volume_start, R.mipmap.music_voice_volume_end, volume, 90f..240f)
        Divider(modifier = Modifier.height(Dimens.dp_20), color = ThemeColors.c_TRANSFORM)
        // The speed slider spans 50 to 200 and writes into the caller's speed state.
        setSeekBar(
            Utils.getApp().getString(R.string.music_voice_rate_title), R.mipmap.music_voice_rate_start, R.mipmap.music_voice_rate_end, speed, 50f..200f)
        
    }
}

/**
 * Lays out one slider row as title, start icon, slider and end icon. position is both read for the
 * thumb and written on every move. onValueChecked receives the same value right after the write,
 * so a listener sees the state already updated.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun setSeekBar(title: String, imgStart: Int, imgEnd: Int, position: MutableState<Float>, range: ClosedFloatingPointRange<Float>, fontSize: TextUnit = Dimens.sp_14, padding: Dp = Dimens.dp_14, touch: (MotionEvent) -> Boolean = { false }, onValueChecked: (Float) -> Unit = {}
) {
    Row(
        modifier = Modifier.padding(top = Dimens.dp_12),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = padding)
                .wrapContentWidth(),
            color = Color.White,
            fontSize = fontSize,
            textAlign = TextAlign.Start
        )
        Image(
            painter = painterResource(id = imgStart),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Dimens.dp_20)
                .size(Dimens.dp_25)
        )
        // weight(1f) lets the slider take whatever width the title and both 25dp icons leave over.
        Slider(value = position.value, onValueChange = { position.value = it; onValueChecked(it) }, modifier = Modifier
            .padding(start = Dimens.dp_10, end = Dimens.dp_10)
            .height(Dimens.dp_2)
            .weight(1f)
            .pointerInteropFilter {
                // Every raw MotionEvent goes to touch first. With the default lambda it returns
                // false, so the filter does not claim the event.
                return@pointerInteropFilter touch(it)
            }, valueRange = range, colors = SliderDefaults.colors(
            thumbColor = ThemeColors.c_01EE9B, activeTrackColor = ThemeColors.c_01EE9B, inactiveTrackColor = ThemeColors.c_EFEFEF
        )
        )
        // The end icon's trailing padding equals the title's leading padding, so the row is inset
        // equally on both sides.
        Image(
            painter = painterResource(id = imgEnd),
            contentDescription = null,
            modifier = Modifier
                .padding(end = padding)
                .size(Dimens.dp_25)
        )
    }
}

/**
 * Shows a title followed by a horizontally scrolling row of chips. list and select stay untyped
 * here and are only narrowed inside styleItems.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun styleView(title: String, list: List<*>?, select: MutableState<*>, fontSize: TextUnit, paddingValues: PaddingValues, touch: (MotionEvent) -> Boolean = { false }, clickItem: ((BaseLanguageInfo) -> Unit)? = null) {
    Row(Modifier.padding(paddingValues), Arrangement.Start, Alignment.Top) {
        Text(title,
            Modifier.padding(end = Dimens.dp_20), Color.White, fontSize = fontSize, textAlign = TextAlign.Center
        )
        LazyRow(
            modifier = Modifier.pointerInteropFilter {
                // The same touch lambda filters pointer events for the whole chip row before they
                // reach the chips.
                return@pointerInteropFilter touch(it)
            },
            horizontalArrangement = Arrangement.spacedBy(Dimens.dp_8)
        ) {
            // The chip items are added inside the LazyRow's scope, with the list, selection state,
            // font size and optional click handler passed through unchanged.
            styleItems(list, touch, select, fontSize, clickItem)
        }
    }
}

/**
 * One choice per item, showing its showName; the selected one (equalsInfo) is outlined. A tap goes
 * to clickItem when there is one, otherwise StyleItemSelect selects it (a language with its speakers). touch is taken by the row.
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.styleItems(list: List<*>?, touch: (MotionEvent) -> Boolean, select: MutableState<*>, fontSize: TextUnit, clickItem: ((BaseLanguageInfo) -> Unit)? = null) {
    // A null list returns before items is called, so the row stays empty. Elements that are not
    // BaseLanguageInfo are dropped, so a list of three with one String gives two chips.
    val data = list?.filterIsInstance<BaseLanguageInfo>() ?: return
    items(data.size) { index ->
        val info = data[index]
        // A null selection, or one that is not a BaseLanguageInfo, makes every chip unselected.
        // Otherwise equalsInfo decides which chip matches.
        val selected = (select.value as? BaseLanguageInfo)?.equalsInfo(info) == true
        // Selection changes both the outline and the text colour: green when selected, and a
        // transparent outline with white text otherwise. A missing showName shows as an empty
        // chip.
        Text(
            text = info.showName ?: "",
            modifier = Modifier
                .border(BorderStroke(Dimens.dp_1, if (selected) ThemeColors.c_01EE9B else ThemeColors.c_TRANSFORM), RoundedCornerShape(Dimens.dp_20))
                .clickable {
                    // StyleItemSelect(select, info) returns a function that is called at once.
                    // When a clickItem is supplied it takes over completely and the state is not
                    // touched here.
                    if (clickItem != null) clickItem(info) else StyleItemSelect(select as MutableState<BaseLanguageInfo>, info)()
                }
                .padding(horizontal = Dimens.dp_12, vertical = Dimens.dp_4),
            color = if (selected) ThemeColors.c_01EE9B else Color.White,
            fontSize = fontSize
        )
    }
}
