/*
 * Grid content builder that adds one SetToolsItem cell to a LazyGridScope for each MusicTools
 * entry in editControl. Each cell's click handler passes the bound MusicInfo and that cell's tool
 * to editInvoke.
 */
package com.garvovex.edit.music.widget

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.bean.MusicTools

class EditControlViewItems(
    private val editControl: ArrayList<MusicTools>,
    private val editInvoke: (MusicInfo, MusicTools) -> Unit,
    private val info: MusicInfo,
    private val dismiss: () -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        gridScope.items(
            count = editControl.size,
            contentType = {
                editControl[it]
                null
            }
        ) {
            // Captures the tool for this grid position so the click lambda below uses the entry at
            // the same index.
            val v = editControl[it]
            SetToolsItem(
                v,
                {
                    editInvoke.invoke(
                        info,
                        v
                    )
                    // Runs after editInvoke returns, so the edit callback is called before
                    // dismiss.
                    dismiss()
                }
            )
        }
    }
}
