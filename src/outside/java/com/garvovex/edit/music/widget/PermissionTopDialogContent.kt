/*
 * Draws a permission notice pinned to the top: a transparent layer filling the dialog content,
 * with a white rounded card holding a bold title from app resources and the caller's contentText
 * below it. A tap on the layer calls onDismissRequest. A no-op click handler on the card takes
 * taps that land on it, so those taps never reach the layer's handler.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

@Composable
internal fun PermissionTopDialogContent(
   contentText: String,
   onDismissRequest: () -> Unit
)
{
   // Full-screen transparent layer; tapping outside the card dismisses
   Box(
      modifier = Modifier
         .fillMaxSize()
         .background(Color.Transparent)
         .clickable(onClick = onDismissRequest),
      contentAlignment = Alignment.TopCenter
   ) {
      // The first padding comes before the white background, so it acts as a 10dp side margin
      // around the card. The second padding comes after the background and insets the text inside
      // the card.
      Column(
         modifier = Modifier
            .padding(start = Dimens.getDp_10(), end = Dimens.getDp_10())
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(
               start = Dimens.getDp_15(),
               top = Dimens.getDp_12(),
               end = Dimens.getDp_15(),
               bottom = Dimens.getDp_12()
            )
            .clickable(onClick = PermissionTopDialogDismiss)
      ) {
         // The title is read from the app's string resources by numeric id through Utils.getApp()
         // rather than taken from a parameter, so every notice shows the same title.
         Text(
            text = Utils.getApp().getString(2132084067),
            modifier = Modifier.padding(bottom = Dimens.getDp_5()),
            color = ThemeColors.getC_333333(),
            fontSize = Dimens.getSp_14(),
            fontWeight = FontWeight.Bold
         )
         Text(
            text = contentText,
            color = ThemeColors.getC_666666(),
            fontSize = Dimens.getSp_13()
         )
      }
   }
}
