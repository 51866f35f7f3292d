/*
 * Renders one entry of the language or style row as its name with a small indicator bar beneath.
 * The entry is highlighted when it equals the shared selection. A click runs StyleItemSelect, and
 * raw touch events are also forwarded to the given callback.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.TextUnit
import com.garvovex.edit.music.bean.BaseLanguageInfo
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors

@OptIn(ExperimentalComposeUiApi::class)
internal class StyleItemContent(
    private val items: List<BaseLanguageInfo>,
    private val event: (MotionEvent) -> Unit,
    private val changedFlags: @JvmSuppressWildcards Int,
    private val select: MutableState<BaseLanguageInfo>,
    private val textSize: TextUnit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        // The lazy list supplies index and asks only for positions below the count set in
        // StyleRowContent.
        val item = items[index]
        // Uses ==, so the highlight follows the item's equals rather than identity.
        val isSelect = select.value == item
        Column(
            modifier = Modifier
                .clickable(onClick = StyleItemSelect(select, item))
                .pointerInteropFilter(onTouchEvent = remember(event) {
                    StyleItemTouchForward(event)
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A missing name shows as empty text.
            Text(
                text = item.showName ?: "",
                color = if (isSelect) ThemeColors.C_01EE9B else Color.White,
                fontSize = textSize

            )
            val indicatorColor = if (isSelect) {
                ThemeColors.C_01EE9B
            } else {
                // Unselected entries still draw a transparent bar of the same size, so selecting
                // an entry does not change its height.
                Color.Transparent
            }
            Canvas(
                modifier = Modifier
                    .padding(top = Dimens.Dp_2)
                    .width(Dimens.Dp_12)
                    .height(Dimens.Dp_2),
                onDraw = remember(indicatorColor) {
                    StyleIndicatorDraw(indicatorColor)
                }
            )
        }
    }
}
