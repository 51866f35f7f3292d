/*
 * Draws the music selection panel as a full-width column on a rounded, tinted background. It
 * observes WhineManager.selectMusicLiveData and passes that state, WhineManager.playState and the
 * WhinePanelSelectClick handler to onWhineData, then adds a Divider as a spacer. Each time the
 * body runs, it copies WhineManager.selectWhine into the live data.
 */
package com.garvovex.edit.music.manager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.widget.onWhineData

@Suppress("FunctionName")
internal object WhineManagerLambda2_1 : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Column(modifier = Modifier.fillMaxWidth().background(ThemeColors.c_8C000000,
        RoundedCornerShape(Dimens.dp_12)), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
      // observeAsState keeps a subscription while this composable is in composition, so the value
      // assigned at the end of the column reaches onWhineData on a later recomposition.
      val selectMusicState = WhineManager.selectMusicLiveData.observeAsState()
      onWhineData(WhinePanelSelectClick, selectMusicState, WhineManager.playState,
          spacing = Dimens.dp_6, values = PaddingValues(Dimens.dp_6, Dimens.dp_6, Dimens.dp_6),
          textSize = Dimens.sp_8, cornerRadius = Dimens.dp_6, alpha = 0.85f)
      // The Divider is only used as a gap of height Dimens.dp_10 below the list, coloured
      // ThemeColors.c_TRANSFORM.
      Divider(modifier = Modifier.height(Dimens.dp_10), color = ThemeColors.c_TRANSFORM)
      // Push the current selection into the observed live data
      WhineManager.selectMusicLiveData.value = WhineManager.selectWhine.value
    }
  }
}
