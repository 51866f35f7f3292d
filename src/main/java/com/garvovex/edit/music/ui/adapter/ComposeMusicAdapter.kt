/*
 * Shows a mixed list of ComposeMusicInfo rows whose type value 1, 2 or 3 picks the title, note or
 * select sub-adapter, and lets the user reorder rows by dragging. A drag is tracked across two
 * calls: onDragStart records where it began, and onDragEnd moves the row from there to the drop
 * position in one step.
 */
package com.garvovex.edit.music.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.garvovex.edit.music.bean.ComposeMusicInfo
import drag.DraggableAdapter
import drag.ItemDragListener

class ComposeMusicAdapter : BaseMultiItemAdapter<ComposeMusicInfo>(), DraggableAdapter, ItemDragListener {

    var fromPosition = -1
    var toPosition = -1

    init {

        addItemType(1, TitleComposeMusicAdapter())
        addItemType(2, NoteComposeMusicAdapter())
        addItemType(3, SelectComposeMusicAdapter())

        // The row's type field picks its view type
        onItemViewType { position, list -> list[position].type }
    }


    override fun onDragStart(position: Int) {
        fromPosition = position
    }


    /**
     * Relies on onDragStart having set fromPosition for this same drag.
     */
    override fun onDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
        toPosition = position

        // Move the item from where the drag started to where it was dropped
        move(fromPosition, position)
    }

    override fun onDragMoving(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {

    }

    override fun onSwiped(position: Int) {

    }

    override fun onMoved(fromPos: Int, toPos: Int) {

    }

}
