package com.garvovex.edit.music.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.manager.RecordSession
import com.garvovex.edit.music.ui.theme.Dimens

// The rest of CustomViewKt.kt: the voice grid waits outside for RecordSession (its tool list).

@Composable
fun onWhineData(
    listener: (MusicTools) -> Unit,
    select: State<Boolean>,
    playState: State<Boolean>,
    color: Color = Color.White,
    spacing: Dp = Dimens.dp_12,
    values: PaddingValues = PaddingValues(Dimens.dp_8,Dimens.dp_24,Dimens.dp_8),
    textSize: TextUnit = Dimens.sp_12,
    cornerRadius: Dp = Dimens.dp_12,
    alpha: Float = 0.7f
){
    val state = rememberLazyGridState()
    // Four fixed columns. The same spacing is used between rows and between columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        state = state,
        contentPadding = values,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        content = {
            items(RecordSession.tools.toList()) { music ->
                whineItem(music, listener, select, playState, color, textSize, cornerRadius, alpha)
            }
        }
    )
}
