package com.garvovex.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Full-width text button of the dialogs. A height fixes the button's height; without one its
 * height follows the text plus paddingVertical above and below.
 */
@Composable
fun TextBtn(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    marginTop: Dp,
    paddingVertical: Dp = 14.dp,
    textColor: Color,
    fontSize: TextUnit,
    height: Dp? = null,
    onClick: () -> Unit
) {
    val sized = if (height != null) modifier.height(height + marginTop) else modifier
    Box(
        modifier = sized
            .padding(top = marginTop)
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable { onClick() }
            .padding(vertical = paddingVertical),
        contentAlignment = Alignment.Center
    ) {
        Text(text = title, color = textColor, fontSize = fontSize, textAlign = TextAlign.Center)
    }
}
