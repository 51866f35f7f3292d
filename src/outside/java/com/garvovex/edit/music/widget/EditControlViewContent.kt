/*
 * Composable function object that renders EditControlView using the MusicInfo, edit callback and
 * dismiss callback captured at construction, so it can stand in for a @Composable () -> Unit
 * content lambda.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

class EditControlViewContent(
    private val info: MusicInfo,
    private val editInvoke: (MusicInfo, MusicTools) -> Unit,
    private val dismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EditControlView(
            info = info,
            editInvoke = editInvoke,
            dismiss = dismiss
        )
    }
}
