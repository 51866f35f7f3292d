package com.garvovex.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Rounded, clickable text button with configurable size, margin and padding.
 */
@Composable
fun BaseCommonView(
    text: String,
    textSize: TextUnit,
    marginValues: PaddingValues = PaddingValues(0.dp),
    paddingValues: PaddingValues,
    background: Color,
    textColor: Color,
    corner: Dp,
    clickable: () -> Unit
) {
    // Order matters: the margin goes on before clip and background, so it stays outside the
    // rounded fill and the click area. The inner padding comes after clickable, so it is both
    // filled and clickable.
    Box(
        modifier = Modifier
            .padding(marginValues)
            .clip(RoundedCornerShape(corner))
            .background(background)
            .clickable { clickable() }
            .padding(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = textSize
        )
    }
}

/**
 * Clickable confirm button.
 */
@Composable
fun ConfirmView(
    text: String,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    background: Color,
    textColor: Color,
    clickable: () -> Unit
) {
    // Unlike BaseCommonView there is no clip, so the background has square corners. The padding
    // sits inside the click area.
    Box(
        modifier = Modifier
            .background(background)
            .clickable { clickable() }
            .padding(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor
        )
    }
}

/**
 * Hint shown when there is no audio.
 */
@Composable
fun InitAudioEmpty(hint: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = hint)
    }
}

@Composable
fun checkLayout(checkState: Boolean, name: String, onCheckedChange: ((Boolean) -> Unit)){
    // remember has no key, so checkState is read only on first composition. Later changes to
    // checkState from the caller do not update the box.
    var isCheck by remember {
        mutableStateOf(checkState)
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Checkbox(
            checked = isCheck,
            onCheckedChange = {
                isCheck = it
                onCheckedChange(it)
            },
            colors = CheckboxDefaults.colors(checkedColor = Color.White,
                uncheckedColor = Color.LightGray, checkmarkColor = Color.Black)
        )
        // Centres the label vertically, overriding the Row's Top alignment.
        Box(modifier = Modifier.align(Alignment.CenterVertically), contentAlignment = Alignment.TopStart) {
            Text(
                text = name,
                color = Color.White
            )
        }
    }
}
