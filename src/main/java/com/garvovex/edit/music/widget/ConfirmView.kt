/*
 * Reusable Compose widgets: a pill-shaped tappable label, a full-width rounded confirm button, an
 * empty-list placeholder with image and hint, and a checkbox row with a white label. Each takes
 * its text and a callback from the caller and runs that callback on tap or toggle. Only
 * checkLayout keeps a checked flag of its own in remembered state, and the others draw directly
 * from their parameters.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.c_01EE9B
import com.garvovex.edit.music.ui.theme.c_9D9B9B
import com.garvovex.edit.music.ui.theme.dp_122
import com.garvovex.edit.music.ui.theme.dp_194
import com.garvovex.edit.music.ui.theme.dp_23
import com.garvovex.edit.music.ui.theme.dp_24
import com.garvovex.edit.music.ui.theme.dp_42
import com.garvovex.edit.music.ui.theme.dp_46
import com.garvovex.edit.music.ui.theme.sp_12
import com.garvovex.edit.music.ui.theme.sp_16

/**
 * Sizes itself to its text: the box wraps its content, so paddingText sets the space between label
 * and pill edge, while padding is outer spacing applied before the background and stays
 * transparent.
 */
@Composable
fun BaseCommonView(
    text: String,
    fontSize: TextUnit = sp_16,
    padding: PaddingValues = PaddingValues(0.dp, 0.dp),
    paddingText: PaddingValues = PaddingValues(0.dp, 0.dp),
    colorBg: Color = c_01EE9B,
    colorText: Color = Color.White,
    radius: Dp = dp_23,
    clickable: () -> Unit
) {
    // Remembered so the same source survives recomposition; passed with indication = null below,
    // so taps show no ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters: padding comes first, so the padded margin lies outside both the
    // coloured pill and the click area.
    Box(
        modifier = Modifier
            .padding(padding)
            .wrapContentWidth()
            .wrapContentHeight()
            .background(
                color = colorBg,
                shape = RoundedCornerShape(radius)
            )
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                clickable()
            }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = colorText,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight().padding(paddingText)
        )
    }
}

/**
 * A fixed-height button that stretches across its parent, with dp_24 of outer padding on every
 * side unless the caller passes its own.
 */
@Composable
fun ConfirmView(
    text: String,
    padding: PaddingValues = PaddingValues(dp_24),
    backgroundColor: Color = c_01EE9B,
    textColor: Color = Color.White,
    clickable: () -> Unit
) {
    // Padding precedes fillMaxWidth, so the button spans the parent width minus the padding on
    // both sides. The clip after background rounds the default ripple of clickable to the same
    // dp_23 corners.
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth()
            .height(dp_46)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dp_23)
            )
            .clip(RoundedCornerShape(dp_23))
            .clickable {
                clickable()
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = sp_16,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The caller's modifier is extended with fillMaxSize, so the column takes all space it is given
 * and centres the image above the hint.
 */
@Composable
fun InitAudioEmpty(hint: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Purely decorative, so contentDescription is null and accessibility services skip it.
        Image(
            painter = painterResource(id = R.drawable.icon_audio_empty),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dp_42)
                .size(dp_194, dp_122)
        )
        Text(
            text = hint,
            color = c_9D9B9B,
            fontSize = sp_12,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * checkState only seeds the flag on first composition, since remember has no key. Example: called
 * with true, the user unticks it, so isCheck becomes false and onCheckedChange(false) fires. If
 * the caller then passes true again, the box stays unticked.
 */
@Composable
fun checkLayout(checkState: Boolean, name: String, onCheckedChange: ((Boolean) -> Unit)){
    var isCheck by remember {
        mutableStateOf(checkState)
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The local flag is set before the callback, so the box toggles even when the caller
        // ignores the new value.
        Checkbox(
            checked = isCheck,
            onCheckedChange = {
                isCheck = it
                onCheckedChange(it)
            },
            colors = CheckboxDefaults.colors(checkedColor = Color.White,
                uncheckedColor = Color.LightGray, checkmarkColor = Color.Black)
        )
        // Centred vertically on its own despite the Row's Top alignment, so the label lines up
        // with the checkbox.
        Box(modifier = Modifier.align(Alignment.CenterVertically), contentAlignment = Alignment.TopStart) {
            Text(
                text = name,
                color = Color.White
            )
        }
    }
}
