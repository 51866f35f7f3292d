/*
 * Renders a styled frame for a text field as a reusable composable object. The constructor
 * captures the colors, sizes, paddings, value and hint, and invoke receives the inner field as a
 * lambda, matching the shape of a decoration-box parameter. The layout nests a fixed-height
 * rounded Box, a full-size Row and a padded inner Box where the hint and the field overlap.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens

// Decoration box for the text field: optional leading icon, the hint while the value is empty, then the inner field.
private class CustomEdiTextBoxContent(
    private val background: Color,
    private val corner: Dp,
    private val borderSize: Dp,
    private val borderColor: Color,
    private val height: Dp,
    private val showIcon: Boolean,
    private val textMargin: PaddingValues,
    private val contentAlignment: Alignment,
    private val value: String,
    private val hint: String,
    private val hintColor: Color,
    private val textSize: TextUnit,

) : @Composable (content: @Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(content: @Composable (() -> Unit)) {
        // Fill and outline both use RoundedCornerShape(corner), so they share one curve. The
        // height modifier sets the frame's height to the given value.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(background, RoundedCornerShape(corner))
                .border(BorderStroke(borderSize, borderColor), RoundedCornerShape(corner))
                .height(height),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon centers itself vertically through its own align modifier, even though
                // the row aligns its children to the top.
                if (showIcon) {
                    Image(
                        painter = painterResource(id = R.mipmap.aa_ic_search),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = Dimens.dp_8)
                            .size(Dimens.dp_22)
                            .align(Alignment.CenterVertically)
                    )
                }
                // fillMaxWidth inside the Row takes the width left after the icon. textMargin
                // insets the field, and contentAlignment places the hint and the field together.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(textMargin),
                    contentAlignment = contentAlignment
                ) {
                    if (value.isEmpty()) {
                        // The hint uses the field's own font size, with Dimens.dp_1 padding above
                        // and below.
                        Text(
                            text = hint,
                            modifier = Modifier.padding(top = Dimens.dp_1, bottom = Dimens.dp_1),
                            color = hintColor,
                            fontSize = textSize,
                        )
                    }
                    // This must be called for the real text field to appear. Because it is
                    // composed after the hint, the field draws over the hint in the Box.
                    content()
                }
            }
        }
    }
}
