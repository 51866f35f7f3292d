package com.garvovex.edit.music.widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Plain text of the lists; a null text shows nothing. With ellipsis, text past maxLines ends in "…".
 */
@Composable
fun AppText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color,
    size: TextUnit,
    textAlign: TextAlign? = null,
    ellipsis: Boolean = false,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text ?: "",
        modifier = modifier,
        color = color,
        fontSize = size,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip
    )
}

/**
 * Vertical gap of the given height.
 */
@Composable
fun AppSpace(modifier: Modifier = Modifier, height: Dp) {
    Spacer(modifier = modifier.height(height))
}
