/*
 * Renders the content of a bottom-anchored template picker dialog for AIVoiceActivity as a Compose
 * function. Each call first reconfigures the hosting dialog window, then draws a 200dp panel with
 * a header bar showing the localized select-a-template title above a lazy list. The list reads
 * activity.dbDataList and passes each entry to activity.onAIVoiceTemplate to draw its row. When
 * the list is empty, it shows activity.emptyAIVoiceTemplate as a single item instead. It must be
 * called inside a Compose dialog, because it casts its view's parent to DialogWindowProvider.
 */
package com.garvovex.edit.music.ui.activity

import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ui.theme.C_272727
import com.garvovex.edit.music.ui.theme.C_2B2B2B
import com.garvovex.edit.music.ui.theme.dp_14
import com.garvovex.edit.music.ui.theme.dp_16
import com.garvovex.edit.music.ui.theme.dp_200
import com.garvovex.edit.music.ui.theme.dp_50
import com.garvovex.edit.music.ui.theme.sp_14

class AIVoiceActivityShowTemplate2(private val activity: AIVoiceActivity){
    @Composable
    operator fun invoke() {
        // The cast fails at runtime if this composable is not hosted in a dialog window.
        val window = (LocalView.current.parent as DialogWindowProvider).window
        window.setGravity(Gravity.BOTTOM)  // 设置对话框在底部
        // Full width with wrapped height lets the sheet span the screen edge to edge; these window
        // calls run again on every recomposition.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        Column(
            modifier = Modifier
                .background(
                    C_2B2B2B,
                    shape = RoundedCornerShape(
                        topStart = dp_16,
                        topEnd = dp_16,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .fillMaxWidth()
                .height(dp_200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header repeats the panel's top-only rounded corners so its darker fill lines up
            // with the panel's rounded top edge.
            Box(
                modifier = Modifier
                    .background(
                        C_272727,
                        shape = RoundedCornerShape(
                            topStart = dp_16,
                            topEnd = dp_16,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .height(dp_50)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = activity.getString(R.string.selectATemplate),
                    modifier = Modifier
                        .padding(top = dp_14, bottom = dp_14),
                    color = Color.White,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center,
                )
            }
            // fillMaxHeight takes the height left in the panel below the header, which is 200dp
            // minus 50dp, about 150dp.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
            ) {
                // takeIf turns an empty list into null so the Elvis branch runs; a non-empty list
                // yields one lazy item per entry, for indices 0 until size.
                activity.dbDataList.takeIf { it.isNotEmpty() }?.let {
                    items(count = it.size) { index ->
                        val data = it[index]
                        // The row's content is whatever onAIVoiceTemplate emits for this entry.
                        activity.onAIVoiceTemplate(data)
                    }
                } ?: kotlin.run {
                    // Exactly one item holds the empty-state content when dbDataList has no
                    // entries.
                    items(1) {
                        activity.emptyAIVoiceTemplate()
                    }
                }
            }
        }
    }
}
