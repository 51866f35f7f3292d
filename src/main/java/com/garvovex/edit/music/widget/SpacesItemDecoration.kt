package com.garvovex.edit.music.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps around list rows: horizontal on both sides of a row, vertical below each row and above
 * the first one.
 */
class SpacesItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.bottom = vertical
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = vertical
        }
    }
}
