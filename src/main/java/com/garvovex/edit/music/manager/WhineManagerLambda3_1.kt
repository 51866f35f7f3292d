/*
 * Lays out the recorder toolbar as a row on a rounded, tinted background, with reset, record or
 * pause, and finish icons, plus a save tick. Each icon is chosen from the .value of a WhineManager
 * flag when the row is composed, and each has its own click object. The tick appears only while
 * saveState is true.
 */
package com.garvovex.edit.music.manager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

@Suppress("FunctionName")
internal object WhineManagerLambda3_1 : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Row(modifier = Modifier
        .wrapContentWidth()
        .background(ThemeColors.c_8C000000, RoundedCornerShape(Dimens.dp_18)),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
      // Reset icon shows its check variant while resetSate is true, and its click sets resetSate
      // back to false. Padding before size adds outer space, while padding after size insets the
      // image inside its Dimens.dp_36 box.
      Image(painter = painterResource(
          if (WhineManager.resetSate.value) R.drawable.ic_re_close_check else R.drawable.ic_re_close),
          contentDescription = null,
          modifier = Modifier.padding(start = Dimens.dp_5).size(Dimens.dp_36).padding(Dimens.dp_5)
              .clickable(onClick = WhineManagerLambda3_1_1_1))
      // When recordStatus is true the pause icon is drawn, otherwise the begin icon. The click
      // goes through handleRecordState, whose callback writes recordStatus.
      Image(painter = painterResource(
          if (WhineManager.recordStatus.value) R.drawable.ic_btn_pause else R.drawable.ic_btn_begin),
          contentDescription = null,
          modifier = Modifier.size(Dimens.dp_36).padding(Dimens.dp_5)
              .clickable(onClick = WhineManagerLambda3_1_1_2))
      // Finish icon is lit while overState is true. Its click stops only a recording that is
      // running or paused.
      Image(painter = painterResource(
          if (WhineManager.overState.value) R.drawable.ic_re_check else R.drawable.ic_re_check_light),
          contentDescription = null,
          modifier = Modifier.size(Dimens.dp_36).padding(Dimens.dp_5)
              .clickable(onClick = WhineManagerLambda3_1_1_3))
      if (WhineManager.saveState.value) {
        Image(painter = painterResource(R.drawable.ic_common_tick), contentDescription = null,
            modifier = Modifier.padding(end = Dimens.dp_5).size(Dimens.dp_30).padding(Dimens.dp_5)
                .clickable(onClick = WhineManagerLambda3_1_1_4))
      } else {
        // Without the save tick, this small Divider keeps a Dimens.dp_5 space at the row's end.
        Divider(modifier = Modifier.size(Dimens.dp_5), color = ThemeColors.c_TRANSFORM)
      }
    }
  }
}
