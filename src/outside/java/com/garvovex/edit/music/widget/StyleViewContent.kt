/*
 * Holds a titled list of entries with its selection state, text size, padding and touch callback.
 * When invoked as a composable, it renders them through styleView with the arguments in
 * constructor order.
 */
package com.garvovex.edit.music.widget

import android.view.MotionEvent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit
import com.garvovex.edit.music.bean.BaseLanguageInfo

internal class StyleViewContent(
    private val title: String,
    private val data: List<BaseLanguageInfo>,
    private val select: MutableState<BaseLanguageInfo>,
    private val textSize: TextUnit,
    private val paddingValues: PaddingValues,
    private val event: (MotionEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        styleView(
            title,
            data,
            select,
            textSize,
            paddingValues,
            event
        )
    }
}
